/*
 * Shows the customer's contract-confirmation order list, fetched page by page from the server with
 * NoHttp and shown in a ListView through PactConfirmAdapter. init sets up the toolbar, creates the
 * request queue, registers pull-to-refresh and bottom-of-list paging, then requests page 1.
 * initData appends the parsed orders to the shared mDatas list; on the first success it creates
 * the adapter and item-click handler, and after that it only re-notifies the adapter. pages and
 * noMore carry paging state between requests, and onDestroy shuts the queue down.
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

import com.eltebex.adapter.PactConfirmAdapter;
import com.eltebex.bean.PactConfirmed;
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

/**
 * 客户 合同确认
 */
public class PactConfirmActivity extends BaseActivity {

    /**
     * Set in getViews and read by init and by every response callback.
     */
    private ActivityOrderListBinding binding;
    private RequestQueue queue;
    /**
     * Page number last requested. Refresh resets it to 1, and it is pre-incremented before each
     * load-more request.
     */
    private int pages = 1;
    /**
     * Rewritten by every successful response, so a later non-empty response, such as after a
     * refresh, turns scroll loading back on.
     */
    private boolean noMore;//上次没有取到订单, 已无下一页
    /**
     * One list is shared with the adapter. Refresh clears it in place, responses append to it, and
     * item clicks index into it by position.
     */
    private ArrayList<PactConfirmed> mDatas;
    private PactConfirmAdapter adapter;

    @Override
    public void getIntentData(Intent intent) {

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
        binding.include.tvTitle.setText("合同确认");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

        // initData posts to this queue and onDestroy stops it, so it must exist before the first
        // request.
        queue = NoHttp.newRequestQueue();

        // 刷新
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clearing before the request makes page 1 replace the old rows instead of
                // following them. The adapter is null until the first successful response, hence
                // the check.
                mDatas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pages = 1;
                initData(1, false);
            }
        });

        // Must exist before the first response appends to it.
        mDatas = new ArrayList<>();

        // 加载 Server 数据
        initData(1, false);

        // 滑到底部加载更多
        binding.mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last row visible, no
                // empty page has been seen, and no request is running. The spinner stays on from
                // onStart to onFinish, which blocks a second load. For example, with pages at 2
                // this requests page 3.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)
                        && !noMore && !binding.refresh.isRefreshing()) {
                    initData(++pages, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * 订单列表 Server 数据
     *
     * @param page  页码
     * @param isAdd 是否加载更多
     */
    private void initData(final int page, final boolean isAdd) {

        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST, RequestMethod.GET);

        // 客户ID
        request.add("fcusid", MyApplication.getString("userId", ""));

        // 客户状态
        request.add("fcusstate", "1");

        // 第几页
        request.add("pages", page);

        // The what value 1 is passed to every callback but never checked.
        queue.add(1, request, new OnResponseListener<JSONObject>() {

            @Override
            public void onStart(int what) {
                // The spinner is shown for load-more requests too, which keeps the scroll listener
                // from firing again until onFinish.
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Logger
                Logger(response + "");

                JSONObject object = response.get();

                try {
                    // When success is false, the list and noMore stay unchanged.
                    if (object.getBoolean("success")) {

                        JSONArray orderList = object.getJSONObject("body").getJSONArray("orderList");
                        // An empty page marks the end of the data. The toast only appears for the
                        // first page, since an empty load-more page just means the end was
                        // reached.
                        noMore = orderList.length() == 0;

                        if (orderList.length() == 0) {
                            if (!isAdd)
                                Toast.makeText(PactConfirmActivity.this, "未找到订单", Toast.LENGTH_SHORT).show();
                        }

                        for (int i = 0; i < orderList.length(); i++) {
                            PactConfirmed bean = new PactConfirmed();
                            bean.setId(orderList.getJSONObject(i).getString("id"));
                            bean.setCreateDate(orderList.getJSONObject(i).getString("createDate"));
                            bean.setState(Integer.parseInt(orderList.getJSONObject(i).getString("fcusstate")));
                            bean.setType(orderList.getJSONObject(i).getString("fordertype"));
                            mDatas.add(bean);
                        }

                        // The adapter is created lazily, so the click listener is attached once.
                        // Later responses pass the same list again and notify.
                        if (adapter == null) {
                            adapter = new PactConfirmAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);

                            // item 点击
                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle mBundle = new Bundle();
                                    // The position indexes mDatas directly, because the adapter
                                    // shows that same list.
                                    mBundle.putString("id", mDatas.get(position).getId());
                                    skipToActivity(PactConfirmDetailActivity.class, mBundle);
                                }
                            });
                        } else {
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException e) {
                    // If parsing fails partway, rows added before the exception stay in mDatas
                    // without the adapter being notified.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Logger
                Logger(response + "");
                Toast.makeText(PactConfirmActivity.this, response + "", Toast.LENGTH_SHORT).show();

                binding.refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the spinner always clears and scroll
                // loading is allowed again.
                binding.refresh.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Cancels pending requests before stopping the queue once the screen is gone.
            queue.cancelAll();
            queue.stop();
        }
    }
}
