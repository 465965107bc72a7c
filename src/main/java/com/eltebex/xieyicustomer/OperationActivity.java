/*
 * Lists the current user's orders requested with fcusstate "8" from the order-list endpoint, one
 * page at a time. Pull-to-refresh restarts at page 1, and scrolling to the bottom appends the next
 * page. Each response appends parsed Operation beans to mDatas, the list the adapter displays. A
 * row tap opens OperationDetailActivity with the order id. Whenever the activity restarts, the
 * list is rebuilt from page 1, and destruction cancels pending requests.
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

import com.eltebex.adapter.OperationAdapter;
import com.eltebex.bean.Operation;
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

public class OperationActivity extends BaseActivity{

    /**
     * Set in getViews; init dereferences it immediately, so getViews must come first.
     */
    private ActivityOrderListBinding binding;
    private RequestQueue queue;

    private OperationAdapter adapter;
    /**
     * The adapter displays this list directly. It is emptied on refresh and on restart, appended
     * to by each page, and indexed by position on row taps.
     */
    private ArrayList<Operation> mDatas;
    /**
     * Page number sent as "pages", starting at 1. Load-more pre-increments it, and refresh and
     * onRestart reset it to 1.
     */
    private int pages = 1;

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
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
        binding.include.tvTitle.setText("订单处理中");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

        // initData needs this queue, so it is created before the first request at the end of init.
        queue = NoHttp.newRequestQueue();

        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared and the view notified before reloading page 1. The adapter is
                // null until a load succeeds.
                mDatas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pages = 1;
                initData(pages, false);
            }
        });

        binding.mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Triggers only once scrolling has settled with the last row visible. With 20 rows
                // that means getLastVisiblePosition() equals 19.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // The pre-increment sends the new value. After the first load, page 2 is
                        // requested.
                        initData(++pages, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The list is created before the first initData call, because onSucceed appends to it.
        mDatas = new ArrayList<>();
        initData(pages, false);
    }

    /**
     * isAdd marks a load-more request. It keeps an empty page from showing the not-found toast.
     */
    private void initData(int page, final boolean isAdd) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST, RequestMethod.GET);
        request.add("fcusid", MyApplication.getString("userId", ""));
        request.add("fcusstate", "8");
        request.add("pages", page);

        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The spinner shows while the request runs. onFinish and onFailed both clear it.
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response+"");
                JSONObject jsonObject = response.get();
                try {
                    // A response with success false changes nothing on screen.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray orderList = jsonObject.getJSONObject("body").getJSONArray("orderList");
                        // Only a first load, refresh or restart that returns no orders shows the
                        // toast.
                        if (orderList.length() == 0 && !isAdd) {
                            Toast.makeText(OperationActivity.this, "未找到订单", Toast.LENGTH_SHORT).show();
                        }

                        for (int i = 0; i < orderList.length(); i++) {
                            Operation bean = new Operation();
                            bean.setId(orderList.getJSONObject(i).getString("id"));
                            bean.setCreateDate(orderList.getJSONObject(i).getString("createDate"));
                            // fcusstate is a string in the response and is parsed to an int. A
                            // non-numeric value throws NumberFormatException, which is outside
                            // this catch.
                            bean.setState(Integer.parseInt(orderList.getJSONObject(i).getString("fcusstate")));
                            bean.setType(orderList.getJSONObject(i).getString("fordertype"));

                            mDatas.add(bean);
                        }

                        // The adapter and click listener are built once, on the first successful
                        // load. After that the list is re-set and notified.
                        if (adapter == null) {
                            adapter = new OperationAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);

                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    // Position indexes mDatas directly, since the adapter shows
                                    // that same list.
                                    bundle.putString("id", mDatas.get(position).getId());
                                    skipToActivity(OperationDetailActivity.class, bundle);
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
                Logger(response+"");
                // The toast shows the response's string form.
                Toast.makeText(OperationActivity.this, response+"", Toast.LENGTH_SHORT).show();
                binding.refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int what) {
                binding.refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.cancelAll();
        }
    }

    /**
     * Runs each time the activity returns from being stopped, such as after the detail screen
     * closes. Pending requests are cancelled first, so a late response for an old page cannot
     * append to the freshly cleared list. The list is then reloaded from page 1.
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
