/*
 * Lists the customer's orders, requested with the state filter "2,3", one page at a time in a
 * pull-to-refresh list. init wires the refresh gesture and a scroll listener, then loads page 1.
 * initData appends each page's orders to the single mDatas list that the adapter displays. The
 * page number lives in pages, and it stops advancing once a page comes back empty (noMore).
 * Pull-to-refresh and onRestart both reset to page 1 and clear mDatas before reloading. Tapping an
 * item opens one of two detail screens, chosen by the order's state.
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

import com.eltebex.adapter.WaitConfirmAdapter;
import com.eltebex.bean.WaitConfirmed;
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

public class WaitConfirmActivity extends BaseActivity {

    private RequestQueue queue;
    private
    ActivityOrderListBinding binding;
    private WaitConfirmAdapter adapter;
    /**
     * This is the one list that every page is appended to; it is given to the adapter through
     * setmDatas.
     */
    private ArrayList<WaitConfirmed> mDatas;
    /**
     * Holds the last page requested; it starts at 1, is advanced by the scroll listener and is
     * reset to 1 on refresh and restart.
     */
    private int pages = 1;
    private boolean noMore;//上次没有取到订单, 已无下一页

    @Override
    public void getIntentData(Intent mIntent) {

    }

    @Override
    public void click(int viewId) {
        switch (viewId){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding = (ActivityOrderListBinding) binding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("等待确认服务");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);

        setSupportActionBar(binding.include.mToolBar);
        queue = NoHttp.newRequestQueue();
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and redraws it before reloading, so old rows are not
                // shown next to page 1 again.
                pages = 1;
                mDatas.clear();
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                initData(1, false);
            }
        });

        // mDatas must exist before the first initData, because onSucceed adds to it; the refresh
        // listener above only runs later, on a user gesture.
        mDatas = new ArrayList<>();
        initData(1, false);

        binding.mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE){
                    // Loads the next page only when scrolling stops on the last row, no empty page
                    // has been seen and no request is showing the spinner. For example, if page 1
                    // is loaded and the user scrolls to its end, pages becomes 2 and page 2 is
                    // appended.
                    if(view.getLastVisiblePosition() == view.getCount()-1 && !noMore && !binding.refresh.isRefreshing()){
                        pages++;
                        initData(pages, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 获取待确认订单列表
     */
    private void initData(int page, final boolean isAdd){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST, RequestMethod.GET);
        // The customer id comes from the stored "userId" and defaults to an empty string.
        request.add("fcusid", MyApplication.getString("userId", ""));
        request.add("fcusstate", "2,3");
        request.add("pages", page);
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The spinner doubles as a busy flag: while it is on, the scroll listener will not
                // start another page.
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response+"");
                JSONObject object = response.get();
                try {
                    if(object.getBoolean("success")){
                        JSONObject body = object.getJSONObject("body");
                        JSONArray array = body.getJSONArray("orderList");
                        // An empty page sets noMore to true, which stops further scroll loads; the
                        // next non-empty reply, for example after a refresh, clears it again.
                        noMore = array.length() == 0;
                        if(array.length() == 0){
                            // The "no orders" toast appears only for a first-page load, not when
                            // an appended page comes back empty.
                            if(!isAdd){
                                Toast.makeText(WaitConfirmActivity.this, "未找到订单", Toast.LENGTH_SHORT).show();
                            }
                        }
                        for(int i=0; i<array.length(); i++){
                            WaitConfirmed bean = new WaitConfirmed();
                            bean.setId(array.getJSONObject(i).getString("id"));
                            bean.setCreateDate(array.getJSONObject(i).getString("createDate"));
                            // The state is stored as an int because the click handler routes on
                            // its value.
                            bean.setState(Integer.parseInt(array.getJSONObject(i).getString("fcusstate")));
                            bean.setType(array.getJSONObject(i).getString("fordertype"));
                            mDatas.add(bean);
                        }

                        // The adapter and the click listener are created only on the first
                        // successful reply; later replies just hand the grown list back and
                        // redraw.
                        if(adapter == null){
                            adapter = new WaitConfirmAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);
                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", mDatas.get(position).getId());
                                    // State 2 opens WaitConfirmDetail_2Activity; any other state
                                    // opens WaitConfirmDetail_1Activity.
                                    if(mDatas.get(position).getState() == 2 ){
                                        skipToActivity(WaitConfirmDetail_2Activity.class, bundle);
                                    }else{
                                        skipToActivity(WaitConfirmDetail_1Activity.class, bundle);
                                    }
                                }
                            });
                        }else{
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
                Logger(response+"");
                // On failure the spinner is cleared here as well, and the raw response is shown as
                // a toast.
                binding.refresh.setRefreshing(false);
                Toast.makeText(WaitConfirmActivity.this, ""+response, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
                // onFinish always turns the spinner off, which allows scroll paging again.
                binding.refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so that no callback touches the views after the screen is
        // destroyed.
        if(queue != null){
            queue.cancelAll();
            queue.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // In-flight requests are cancelled first so that a late reply cannot append old rows into
        // the list after it is cleared. Page 1 is then reloaded, so the list reflects the current
        // state of the orders when the user comes back to this screen.
        queue.cancelAll();
        pages = 1;
        mDatas.clear();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        initData(1, false);
    }
}
