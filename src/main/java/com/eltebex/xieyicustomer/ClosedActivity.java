/*
 * Paged list of orders filtered by fcusstate 7 for the stored userId, fetched from
 * UrlConstant.GET_ORDER_LIST through a NoHttp queue. initData requests one page and appends the
 * parsed orders to mDatas, the list the adapter shows; the first successful response creates the
 * adapter and its item click, and later ones only refresh it. Pull-to-refresh clears the list and
 * restarts at page 1, while stopping on the last row requests the next page until an empty page
 * sets noMore. Tapping an order opens ClosedDetailActivity with its id, and the queue is cancelled
 * and stopped on destroy.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.eltebex.adapter.ClosedAdapter;
import com.eltebex.bean.Closed;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityOrderListBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClosedActivity extends BaseActivity {
    private ActivityOrderListBinding binding;
    /**
     * Last page requested; it is pre-incremented before each load-more call, so the first scroll
     * load asks for page 2.
     */
    private int pages = 1;
    private boolean noMore;//上次没有取到订单, 已无下一页
    private RequestQueue queue;
    private ArrayList<Closed> mDatas;
    /**
     * Created on the first successful response, so it is null until then and the refresh handler
     * checks it.
     */
    private ClosedAdapter adapter;

    @Override
    public int bindlayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding = (ActivityOrderListBinding) binding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("已关闭订单");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

        // One queue serves every page request and is stopped in onDestroy.
        queue = NoHttp.newRequestQueue();
        //下拉刷新
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mDatas is created further down, but onRefresh only runs on a user gesture, after
                // init has finished.
                mDatas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Resetting pages makes later load-more requests count from 2 again.
                pages = 1;
                initData(1, false);
            }
        });
        mDatas = new ArrayList<>();
        //初始化list数据
        initData(1, false);
        //listview 滑动到最后一项时加载下一页
        binding.mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has stopped on the last row, the previous page
                // was not empty, and the spinner is off; since onStart turns the spinner on, this
                // keeps a second request from being queued while one is running.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                        && !noMore && !binding.refresh.isRefreshing()) {
                    initData(++pages, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    private void initData(int page, final boolean isAdd) {
        // Sends the user id from MyApplication with an empty default, the fixed state filter and
        // the page number.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST, RequestMethod.GET);
        request.add("fcusid", MyApplication.getString("userId", ""));
        request.add("fcusstate", "7");
        request.add("pages", page);
        // Every request uses what code 1; the callbacks differ only through the captured isAdd.
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response + "");
                JSONObject object = response.get();
                try {
                    // A false success flag adds nothing, and a JSONException from missing fields
                    // is only printed.
                    if (object.getBoolean("success")) {
                        JSONArray array = object.getJSONObject("body").getJSONArray("orderList");
                        // An empty page stops further scroll loads until a later non-empty
                        // response clears the flag.
                        noMore = array.length() == 0;
                        // The toast shows only for a first or refreshed load, not when a later
                        // page comes back empty.
                        if (array.length() == 0 && !isAdd) {
                            Toast.makeText(ClosedActivity.this, "未找到订单", Toast.LENGTH_SHORT).show();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            Closed closed = new Closed();
                            closed.setId(array.getJSONObject(i).getString("id"));
                            closed.setCreateDate(array.getJSONObject(i).getString("createDate"));
                            // fcusstate arrives as a string and is parsed to int.
                            closed.setState(Integer.parseInt(array.getJSONObject(i).getString("fcusstate")));
                            closed.setType(array.getJSONObject(i).getString("fordertype"));
                            mDatas.add(closed);
                        }
                        // Adapter and item click are set up once; the listener reads mDatas at
                        // click time, so it also covers rows appended later.
                        if (adapter == null) {
                            adapter = new ClosedAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);
                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", mDatas.get(position).getId());
                                    skipToActivity(ClosedDetailActivity.class, bundle);
                                }
                            });
                        } else {
                            // The same mDatas list is passed again before redrawing.
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Logger(response + "");
                Toast.makeText(ClosedActivity.this, response + "", Toast.LENGTH_SHORT).show();
                // The spinner is cleared here as well as in onFinish.
                binding.refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int what) {
                binding.refresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void click(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Pending requests are cancelled and the queue stopped when the screen closes.
            queue.cancelAll();
            queue.stop();
        }
    }
}
