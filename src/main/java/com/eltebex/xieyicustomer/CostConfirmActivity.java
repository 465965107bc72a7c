/*
 * Lists the current user's orders that are waiting for repair-cost confirmation (fcusstate "4"),
 * one page at a time. init wires pull-to-refresh and a scroll listener, creates the backing list,
 * and loads page 1. initData fetches a page, converts each JSON order into a CostConfirmed,
 * appends it to mDatas, and builds the adapter on the first reply or notifies it afterwards.
 * Refresh and onRestart both clear the list and reload from page 1. Scrolling to the bottom loads
 * the next page until an empty page sets noMore. Tapping a row opens CostConfirmDetailActivity
 * with that order's id.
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

import com.eltebex.adapter.CostConfirmAdapter;
import com.eltebex.bean.CostConfirmed;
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

public class CostConfirmActivity extends BaseActivity {

    private ActivityOrderListBinding binding;
    private RequestQueue queue;
    private ArrayList<CostConfirmed> mDatas;
    private CostConfirmAdapter adapter;
    /**
     * The page most recently requested, starting at 1. The scroll listener increments it before
     * each load-more, and refresh and onRestart reset it to 1.
     */
    private int pages = 1;
    /**
     * Set from each reply: true when the page came back empty. It is cleared only by a later
     * non-empty reply, such as the one a pull-to-refresh brings back.
     */
    private boolean noMore;//上次没有取到订单, 已无下一页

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
    public void getViews(ViewDataBinding dataBinding) {
        binding = (ActivityOrderListBinding) dataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("维修费用确认");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);
        queue = NoHttp.newRequestQueue();
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the reload, so old rows
                // disappear at once and page 1 is not appended after stale data.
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
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops with the last row visible, more pages
                    // may exist, and no load is running. For example, if page 1 showed 10 rows and
                    // row 9 is visible, pages becomes 2 and the results are appended. The
                    // isRefreshing check works because onStart turns the spinner on for every
                    // request.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && !noMore && !binding.refresh.isRefreshing()) {
                        initData(++pages, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // mDatas is created after the listeners are attached. This is still in time because
        // neither listener can fire before init returns.
        mDatas = new ArrayList<>();
        initData(pages,false);
    }

    /**
     * The parameter shadows the pages field and is the page actually sent. isAdd is true only for
     * load-more, and it suppresses the "no orders" toast on an empty page.
     */
    private void initData(int pages, boolean isAdd) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_LIST, RequestMethod.GET);
        request.add("fcusid", MyApplication.getString("userId", ""));
        // State "4" restricts the list to orders waiting for cost confirmation. The server filters
        // by this value together with the customer id.
        request.add("fcusstate", "4");
        request.add("pages", pages);
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.refresh.setRefreshing(true);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger("" + response);
                JSONObject jsonObject = response.get();
                try {
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("orderList");
                        // An empty page ends paging. The toast appears only for a first-page or
                        // refresh load, so running past the last page stays silent.
                        noMore = jsonArray.length() == 0;
                        if (jsonArray.length() == 0) {
                            if (!isAdd)
                                Toast.makeText(CostConfirmActivity.this, "未找到订单", Toast.LENGTH_SHORT).show();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CostConfirmed bean = new CostConfirmed();
                            bean.setId(jsonArray.getJSONObject(i).getString("id"));
                            bean.setCreateDate(jsonArray.getJSONObject(i).getString("createDate"));
                            // The state is sent as text and converted to an int here. The other
                            // fields are copied unchanged.
                            bean.setState(Integer.parseInt(jsonArray.getJSONObject(i).getString("fcusstate")));
                            bean.setType(jsonArray.getJSONObject(i).getString("fordertype"));
                            mDatas.add(bean);
                        }
                        // The adapter and click listener are created once, on the first successful
                        // reply. Later replies hand over the same mDatas list and just notify.
                        if (adapter == null) {
                            adapter = new CostConfirmAdapter(mContext);
                            adapter.setmDatas(mDatas);
                            binding.mList.setAdapter(adapter);
                            binding.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Bundle bundle = new Bundle();
                                    // Row position i indexes mDatas directly, so the list and the
                                    // adapter must stay in the same order.
                                    bundle.putString("id", mDatas.get(i).getId());
                                    skipToActivity(CostConfirmDetailActivity.class, bundle);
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
                Logger("" + response);
                Toast.makeText(CostConfirmActivity.this, "" + response, Toast.LENGTH_SHORT).show();
                binding.refresh.setRefreshing(false);
            }

            @Override
            public void onFinish(int what) {
                // onFinish turns the spinner off after both success and failure. This re-enables
                // load-more in the scroll listener.
                binding.refresh.setRefreshing(false);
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
     * Coming back to this screen, for example from the detail page, cancels any pending load and
     * reloads from page 1, so orders whose state changed meanwhile are no longer listed.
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
        initData(pages, false);
    }
}
