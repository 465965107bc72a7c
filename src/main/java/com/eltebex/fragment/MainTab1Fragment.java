/*
 * Shows a home screen with an auto-rotating image banner above a paged, pull-to-refresh message
 * list. onCreateView builds the views and the banner. Every resume or pull then clears the list
 * and calls initData for page 1. Each response is appended to messageList, which the adapter
 * shares, and scrolling to the bottom asks for the next page until an empty page sets noMore.
 * Tapping a message may post a read notice, then opens a detail screen chosen by its menu id,
 * while a background thread posts a counter every two seconds to turn the banner.
 */
package com.eltebex.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.eltebex.adapter.MainListAdapter;
import com.eltebex.bean.MainListInfo;
import com.eltebex.util.UrlConstant;
import com.eltebex.util.Utils;
import com.eltebex.xieyicustomer.ClosedDetailActivity;
import com.eltebex.xieyicustomer.CostConfirmDetailActivity;
import com.eltebex.xieyicustomer.GalleryAdapter;
import com.eltebex.xieyicustomer.MyApplication;
import com.eltebex.xieyicustomer.PactConfirmDetailActivity;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.WaitConfirmDetail_1Activity;
import com.eltebex.xieyicustomer.WaitConfirmDetail_2Activity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面的首页
 */

public class MainTab1Fragment extends Fragment {

    /**
     * Created once in init and shared by the list and read-mark requests; it is cancelled and
     * stopped in onDestroy.
     */
    private RequestQueue queue;
    private Gson gson;
    /**
     * Last page number requested; reset to 1 on refresh and increased by the scroll listener
     * before each next-page request.
     */
    private int pages = 1;
    /**
     * A refresh does not clear it; the next successful response overwrites it with whether that
     * page was empty.
     */
    private boolean noMore;//上次没有取到消息, 已无下一页
    private SwipeRefreshLayout refresh;

    /**
     * The five banner images decoded in init; their count is the modulo for the banner page, and
     * all are recycled in onDestroy.
     */
    private ArrayList<Bitmap> bitmaps;
    private Thread banner;

    /**
     * Created on the main thread, so messages sent from the banner thread are handled where the
     * ViewPager may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message's what is a running counter; taking it modulo the image count wraps it
            // to a page, e.g. counter 7 with 5 images selects page 2, and the true flag animates
            // the change.
            super.handleMessage(msg);
            // 当广告条自动滑动被触发加载
            mPager.setCurrentItem(msg.what % bitmaps.size(), true);
        }
    };
    /**
     * Body of the banner thread; the loop index is sent as the message's what so the handler can
     * derive the page from it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //每隔2s发送一条信息给Handler
            for (int i = 0; i < Integer.MAX_VALUE; i++) {
                handler.sendMessage(handler.obtainMessage(i));
                try {
                    // The interrupt from onDestroyView normally lands during this sleep, which
                    // ends the loop through the catch below.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    //视图销毁时被中断, 结束轮播
                    return;
                }
            }
        }
    };
    private ViewPager mPager;
    private ListView mList;
    private MainListAdapter adapter;
    private List<MainListInfo.Body.MessageList> messageList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_main_tab1, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mPager = (ViewPager) view.findViewById(R.id.mPager);
        mList = (ListView) view.findViewById(R.id.mList);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // 初始化图片
        bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(Utils.readBitMap(getActivity(), R.mipmap.ban1));
        bitmaps.add(Utils.readBitMap(getActivity(), R.mipmap.ban2));
        bitmaps.add(Utils.readBitMap(getActivity(), R.mipmap.ban3));
        bitmaps.add(Utils.readBitMap(getActivity(), R.mipmap.ban4));
        bitmaps.add(Utils.readBitMap(getActivity(), R.mipmap.ban5));

        // init runs on every onCreateView, but only the first call builds a queue; later views
        // reuse it.
        if (queue == null)
            queue = NoHttp.newRequestQueue();
        gson = new Gson();
        messageList = new ArrayList<>();
        // Must come after the bitmaps are loaded, since it builds one ImageView per bitmap and
        // then starts the banner thread.
        initGallery();
        // A pull empties the list and restarts from page 1, the same steps as refreshList.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                messageList.clear();
                pages = 1;
                initData(1);
            }
        });
    }

    /**
     * Requests one page of messages for the stored user id and appends the result. Every call also
     * replaces the list's scroll and click listeners, and these read the shared messageList and
     * pages fields.
     */
    public void initData(int page) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_INFO_LIST, RequestMethod.GET);
        request.add("ftype", "0");
        request.add("freceiveid", MyApplication.getString("userId", ""));
        request.add("pages", page);
        // The what value 1 tags this request in the callbacks, which do not read it.
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // While the spinner shows, the scroll listener's isRefreshing check stops a second
                // page request from starting.
                refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i(getClass().getSimpleName(), "" + response);
                MainListInfo info = gson.fromJson(response.get().toString(), MainListInfo.class);
                // An empty page means there are no more messages, e.g. asking for page 4 when the
                // server holds only three pages.
                noMore = info.getBody().getMessageList().isEmpty();
                // Appends rather than replaces, so pages accumulate until a refresh clears the
                // list.
                messageList.addAll(info.getBody().getMessageList());
                // The adapter is made once and kept; later responses hand it the same list and
                // notify it to redraw.
                if (adapter == null) {
                    adapter = new MainListAdapter(getActivity());
                    adapter.setmDatas(messageList);
                    mList.setAdapter(adapter);
                } else {
                    adapter.setmDatas(messageList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Log.i(getClass().getSimpleName(), "" + response);
                refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int what) {
                // Runs after either outcome, so the spinner is hidden whether the request
                // succeeded or failed.
                refresh.setRefreshing(false);
            }
        });
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Fires only when scrolling stops with the final row visible, e.g. with 20
                        // rows the last visible position must be 19; the flags block requests
                        // after an empty page or while one is pending.
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1
                                && !noMore && !refresh.isRefreshing()) {
                            // Increased before the call so initData receives the next number, e.g.
                            // page 1 becomes 2.
                            pages++;
                            initData(pages);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored while the list is empty, such as just after a refresh has
                // cleared it.
                if (messageList.size() != 0){
                    // Only messages whose fstate is "0" post their id to HAS_READ; the reply is
                    // logged and its success flag read but not acted on, and the list item itself
                    // is not changed here.
                    if (!TextUtils.isEmpty(messageList.get(i).getFstate())&&messageList.get(i).getFstate().equals("0")){
                        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.HAS_READ, RequestMethod.POST);
                        request.add("id", messageList.get(i).getId());
                        queue.add(2, request, new OnResponseListener<JSONObject>() {
                            @Override
                            public void onStart(int what) {

                            }

                            @Override
                            public void onSucceed(int what, Response<JSONObject> response) {
                                Log.i(getClass().getSimpleName(), "" + response);
                                JSONObject jo = response.get();
                                try {
                                    jo.getBoolean("success");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(int what, Response<JSONObject> response) {
                                Log.i(getClass().getSimpleName(), "" + response);
                            }

                            @Override
                            public void onFinish(int what) {

                            }
                        });
                    }

                    // The menu id picks the detail screen, each given the message's forderid under
                    // the key "id"; values other than 1, 8, 15 and 19 open nothing.
                    if (!TextUtils.isEmpty(messageList.get(i).getFmenuid())){
                        switch (Integer.parseInt(messageList.get(i).getFmenuid())) {
                            case 1://点击是合同确认列表
                                Bundle b = new Bundle();
                                b.putString("id", messageList.get(i).getForderid());
                                skipToActivity(PactConfirmDetailActivity.class, b);
                                break;
                            case 8://等待确认
                                Bundle b2 = new Bundle();
                                b2.putString("id", messageList.get(i).getForderid());
                                // For menu id 8, fcusstate "3" opens the first wait-confirm screen
                                // and any other non-empty value the second; an empty fcusstate
                                // opens neither.
                                if (!TextUtils.isEmpty(messageList.get(i).getFcusstate())){
                                    if (messageList.get(i).getFcusstate().equals("3")) {
                                        skipToActivity(WaitConfirmDetail_1Activity.class, b2);
                                    } else {
                                        skipToActivity(WaitConfirmDetail_2Activity.class, b2);
                                    }
                                }

                                break;
                            case 15://点击费用确认列表
                                Bundle b3 = new Bundle();
                                b3.putString("id", messageList.get(i).getForderid());
                                skipToActivity(CostConfirmDetailActivity.class, b3);
                                break;
                            case 19:// 已关闭
                                Bundle b4 = new Bundle();
                                b4.putString("id", messageList.get(i).getForderid());
                                skipToActivity(ClosedDetailActivity.class, b4);
                                break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Wraps each bitmap in a full-size ImageView stretched with FIT_XY, gives the views to the
     * pager, and only then starts the banner thread so its first message finds pages to show.
     */
    private void initGallery() {
        ArrayList<ImageView> mImgs = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            img.setImageBitmap(bitmaps.get(i));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            mImgs.add(img);
        }
        GalleryAdapter galleryAdapter = new GalleryAdapter(mImgs);
        mPager.setAdapter(galleryAdapter);
        banner = new Thread(runnable);
        banner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting wakes the banner thread from its sleep so it returns instead of posting to
        // a pager whose view is gone.
        banner.interrupt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the queue stopped before the bitmaps are recycled,
        // since the view that showed them is already destroyed.
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
        for (Bitmap b : bitmaps) {
            b.recycle();
        }
    }

    /**
     * Starts the given activity with the bundle's extras, here always an order id under "id".
     */
    private void skipToActivity(Class<?> cls, Bundle b) {
        Intent i = new Intent();
        i.setClass(getActivity(), cls);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Public way to reload from the first page; onResume also calls it every time.
     */
    public void refreshList() {
        messageList.clear();
        pages = 1;
        initData(1);
    }

    @Override
    public void onResume() {
        // Reloads before super.onResume, so coming back from a detail screen shows current
        // messages.
        refreshList();
        super.onResume();
    }
}
