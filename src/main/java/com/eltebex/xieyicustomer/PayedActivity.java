/*
 * Shows the signed-in customer's paged order list, queried from the server with a fixed state
 * filter, with pull-to-refresh and scroll-to-end loading. init wires the toolbar, the request
 * queue and both gestures, then asks for page 1. Every fetch goes through initData, whose callback
 * appends parsed rows to the shared mDatas list and creates or refreshes the adapter. The page
 * counter and the noMore flag carry paging state between fetches. Tapping a row opens
 * PayedDetailActivity with that order's id.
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

import com.eltebex.adapter.PayedAdapter;
import com.eltebex.bean.Payed;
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

public class PayedActivity extends BaseActivity {

    private ActivityOrderListBinding binding;
    private ArrayList<Payed> mDatas;
    private PayedAdapter adapter;
    private RequestQueue queue;
    /**
     * Number of the last page requested. It is bumped before each load-more call and set back to 1
     * on refresh.
     */
    private int pages = 1;
    /**
     * Set by every successful response to whether the returned page was empty. While true,
     * scrolling to the end fetches nothing more. Refresh does not clear it; the refreshed first
     * page's response does.
     */
    private boolean noMore;//上次没有取到订单, 已无下一页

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
    public void getViews(ViewDataBinding dataBinding) {
        binding = (ActivityOrderListBinding) dataBinding;
    }

    @Override
    public void init() {
        //初始化toolbar
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("已完成已付款");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

        //初始化nohttp
        queue = NoHttp.newRequestQueue();

        //初始化下拉刷新
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the old rows and redraws before refetching, so page 1 is not appended
                // after stale pages.
                mDatas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pages = 1;
                initData(1, false);
            }
        });

        //初始化数据源
        mDatas = new ArrayList<>();

        //初始化列表内容
        initData(1, false);

        //初始化无限加载
        binding.mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has stopped with the last row visible. A fetch
                // already in flight shows the refresh spinner, so the isRefreshing check stops
                // duplicate page requests.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                        && !noMore && !binding.refresh.isRefreshing()) {
                    // Pre-increment, so after page 1 this asks for page 2. If page 2 comes back
                    // empty, noMore stops page 3 from being requested.
                    initData(++pages, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 初始化数据
     *
     * @param pages 页数
     */
    private void initData(int pages, final boolean isAdd) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST, RequestMethod.GET);
        request.add("fcusid", MyApplication.getString("userId", ""));
        // Constant state filter sent with every request, alongside the stored user id and the page
        // number.
        request.add("fcusstate", "6");
        request.add("pages", pages);
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int i) {
                // Turning the spinner on here also blocks the scroll listener until onFinish turns
                // it off.
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int i, Response<JSONObject> response) {
                Logger(response + "");
                JSONObject object = response.get();
                try {
                    if (object.getBoolean("success")) {
                        JSONArray array = object.getJSONObject("body").getJSONArray("orderList");
                        noMore = array.length() == 0;
                        // The toast shows only when the first page (a fresh load or refresh) is
                        // empty.
                        if (array.length() == 0 && !isAdd) {
                            Toast.makeText(PayedActivity.this, "未找到订单", Toast.LENGTH_SHORT).show();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            Payed payed = new Payed();
                            payed.setId(array.getJSONObject(j).getString("id"));
                            payed.setCreateDate(array.getJSONObject(j).getString("createDate"));
                            // fcusstate arrives as a string and is parsed to an int. A non-numeric
                            // value throws NumberFormatException, which the JSONException catch
                            // does not handle.
                            payed.setState(Integer.parseInt(array.getJSONObject(j).getString("fcusstate")));
                            payed.setType(array.getJSONObject(j).getString("fordertype"));
                            mDatas.add(payed);
                        }
                        // The adapter is built once, on the first successful response. Later
                        // responses only rebind the same list and notify.
                        if (adapter == null) {
                            adapter = new PayedAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);
                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    // Reads from mDatas by list position, so rows and the list
                                    // must stay in the same order.
                                    bundle.putString("id", mDatas.get(position).getId());
                                    skipToActivity(PayedDetailActivity.class, bundle);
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
            public void onFailed(int i, Response<JSONObject> response) {
                Logger(response + "");
                Toast.makeText(PayedActivity.this, response + "", Toast.LENGTH_SHORT).show();
                binding.refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int i) {
                binding.refresh.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Cancels pending requests and stops the queue when the screen is destroyed.
            queue.cancelAll();
            queue.stop();
        }
    }
}
