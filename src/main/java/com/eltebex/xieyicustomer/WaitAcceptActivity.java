/*
 * Shows the user's orders that are waiting to be accepted (fcusstate "0"), a page at a time, and
 * opens an order's detail screen on tap. initData sends one page request and appends the parsed
 * orders to mDatas. It creates the adapter the first time a page succeeds. Pull-to-refresh and
 * onRestart both clear the list and reload page 1. A scroll listener asks for the next page when
 * the last row is visible, unless noMore is set or a load is already running.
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

import com.eltebex.adapter.WaitAcceptAdapter;
import com.eltebex.bean.WaitAccept;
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

public class WaitAcceptActivity extends BaseActivity {

    private RequestQueue queue;
    /**
     * Number of the last page requested; the scroll listener increments it before each next-page
     * request.
     */
    private int pages = 1;
    private boolean noMore;//上次没有取到订单, 已无下一页
    private WaitAcceptAdapter adapter;
    private ArrayList<WaitAccept> mDatas;

    private ActivityOrderListBinding binding;

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back)
            finish();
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
    public void getViews(ViewDataBinding dataBinding) {
        binding = (ActivityOrderListBinding) dataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("等待受理");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);

        setSupportActionBar(binding.include.mToolBar);

        queue = NoHttp.newRequestQueue();

        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the reload so page 1 is not appended after the rows
                // already loaded.
                mDatas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pages = 1;
                initData(1, false);
            }
        });

        // Created after the refresh listener is set but before the first load; the listener cannot
        // fire before init finishes.
        mDatas = new ArrayList<>();

        initData(1, false);

    }

    /**
     * isAdd is true only for next-page loads; it suppresses the "not found" toast when a later
     * page comes back empty.
     */
    private void initData(int page, final boolean isAdd) {
        Request<JSONObject> req = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST,
                RequestMethod.GET);
        req.add("fcusid", MyApplication.getString("userId", ""));
        req.add("fcusstate", "0");
        req.add("pages", page);
        Logger(req.getParamKeyValues().values().toString());
        queue.add(1, req, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The refreshing flag set here doubles as the busy flag that the scroll listener
                // checks.
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response + "");
                JSONObject jb = response.get();
                try {
                    if (jb.getBoolean("success")) {
                        JSONArray orderList = jb.getJSONObject("body").getJSONArray("orderList");
                        // Any empty page sets noMore, which stops further next-page loads until a
                        // later page-1 load clears it.
                        noMore = orderList.length() == 0;
                        if (orderList.length() == 0 && !isAdd) {
                            Toast.makeText(WaitAcceptActivity.this, "订单未找到", Toast.LENGTH_SHORT).show();
                        }
                        for (int i = 0; i < orderList.length(); i++) {
                            WaitAccept accept = new WaitAccept();
                            accept.setId(orderList.getJSONObject(i).getString("id"));
                            accept.setCreateDate(orderList.getJSONObject(i).getString("createDate"));
                            accept.setState(Integer.parseInt(orderList.getJSONObject(i).getString("fcusstate")));
                            accept.setType(orderList.getJSONObject(i).getString("fordertype"));
                            mDatas.add(accept);
                        }
                        // The adapter and its click listener are created once, on the first
                        // successful page; the click reads mDatas by row position, so list order
                        // must match adapter order.
                        if (adapter == null) {
                            adapter = new WaitAcceptAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);
                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", mDatas.get(position).getId());
                                    skipToActivity(WaitAcceptDetailActivity.class, bundle);
                                }
                            });
                        } else {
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
                Toast.makeText(WaitAcceptActivity.this, response + "", Toast.LENGTH_SHORT).show();
                binding.refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int what) {
                binding.refresh.setRefreshing(false);
            }
        });

        // The scroll listener is set again on every call, and each new one replaces the previous
        // one.
        binding.mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires when the last row is visible and scrolling stops; for example with 10
                    // rows and row 9 visible it requests page 2.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && !noMore && !binding.refresh.isRefreshing()) {
                        initData(++pages, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
    }

    /**
     * Reloads page 1 each time the activity comes back into view, for example from the detail
     * screen. cancelAll runs first so a pending page load cannot append into the cleared list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        queue.cancelAll();
        pages = 1;
        mDatas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initData(1, false);
    }
}
