/*
 * Shows eight order-status rows with counts fetched from the server, each row opening that
 * status's order list. Every resume calls initOrderNumber, which creates the queue if needed and
 * asks for counts by the stored user id. On success it rebuilds the eight rows and hands them to
 * the adapter, creating the adapter on the first reply. Tapping a row starts the matching activity
 * for a result with request code 100. The adapter is kept in a field, so a recreated view
 * reattaches it at once.
 */
package com.eltebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltebex.adapter.Item_main_tabAdapter;
import com.eltebex.bean.ItemMainTab3;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.ClosedActivity;
import com.eltebex.xieyicustomer.CostConfirmActivity;
import com.eltebex.xieyicustomer.MyApplication;
import com.eltebex.xieyicustomer.NotPayActivity;
import com.eltebex.xieyicustomer.OperationActivity;
import com.eltebex.xieyicustomer.PactConfirmActivity;
import com.eltebex.xieyicustomer.PayedActivity;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.WaitAcceptActivity;
import com.eltebex.xieyicustomer.WaitConfirmActivity;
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
 * 主界面第三个导航出服务队列
 */

public class MainTab3Fragment extends Fragment {

    private ListView mList;
    private Item_main_tabAdapter adapter;
    private RequestQueue queue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mList = (ListView) view.findViewById(R.id.mList);
        //视图重建时接上已有的 adapter
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the row order built in initOrderNumber, so the two must change
                // together; position 0 is the first row, orders waiting for acceptance.
                switch (i) {
                    case 0:
                        skipToActivity(WaitAcceptActivity.class, 100);
                        break;
                    case 1:
                        skipToActivity(PactConfirmActivity.class, 100);
                        break;
                    case 2:
                        skipToActivity(OperationActivity.class, 100);
                        break;
                    case 3:
                        skipToActivity(WaitConfirmActivity.class, 100);
                        break;
                    case 4:
                        skipToActivity(CostConfirmActivity.class, 100);
                        break;
                    case 5:
                        skipToActivity(NotPayActivity.class, 100);
                        break;
                    case 6:
                        skipToActivity(PayedActivity.class, 100);
                        break;
                    case 7:
                        skipToActivity(ClosedActivity.class, 100);
                        break;
                }
            }
        });
    }

    /**
     * Creates the queue on first use, since onResume can call this before anything else has made
     * one.
     */
    public void initOrderNumber() {
        if (queue == null)
            queue = NoHttp.newRequestQueue();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_NUMBER, RequestMethod.GET);
        request.add("fcusid", MyApplication.getString("userId", ""));
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JSONObject object = response.get();
                try {
                    // When success is false the existing rows are left untouched.
                    if (object.getBoolean("success")) {
                        JSONObject body = object.getJSONObject("body");
                        // numList is read by index and must hold at least nine entries; a shorter
                        // array makes getString throw a JSONException, which is caught and logged,
                        // leaving the rows as they were.
                        JSONArray numList = body.getJSONArray("numList");
                        ArrayList<ItemMainTab3> mDatas;
                        mDatas = new ArrayList<>();
                        mDatas.add(new ItemMainTab3(R.mipmap.order_dd, "等待客服受理", numList.getString(0)));
                        mDatas.add(new ItemMainTab3(R.mipmap.order_qr, "合同确认", numList.getString(1)));
                        // The third row takes index 8, so row order does not follow numList order.
                        mDatas.add(new ItemMainTab3(R.mipmap.dcl, "订单处理中", numList.getString(8)));
                        // The awaiting-completion row sums indices 2 and 3, e.g. "1" and "2" give
                        // "3".
                        mDatas.add(new ItemMainTab3(R.mipmap.order_dqr, "待确认完成", "" + ((Integer.parseInt(numList.getString(2))) + (Integer.parseInt(numList.getString(3))))));
                        mDatas.add(new ItemMainTab3(R.mipmap.order_fy, "费用确认", numList.getString(4)));
                        mDatas.add(new ItemMainTab3(R.mipmap.order_wfk, "已完成未付款", numList.getString(5)));
                        // The last two rows always show "0" and never read numList.
                        mDatas.add(new ItemMainTab3(R.mipmap.order_yfk, "已付款", "0"));
                        mDatas.add(new ItemMainTab3(R.mipmap.order_ygb, "已关闭", "0"));
                        // The adapter is built once; later replies replace its rows and notify,
                        // updating the list already attached in initView.
                        if (adapter == null) {
                            adapter = new Item_main_tabAdapter(getContext());
                            adapter.setmDatas(mDatas);
                            mList.setAdapter(adapter);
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

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Launches with startActivityForResult, so any result comes back to this fragment under the
     * given request code.
     */
    private void skipToActivity(Class<?> cls, int requestcode) {
        Intent i = new Intent();
        i.setClass(getActivity(), cls);
        startActivityForResult(i, requestcode);
    }

    /**
     * Cancels outstanding count requests and stops the queue when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
    }

    @Override
    public void onResume() {
        // Reloading counts on every resume updates them after returning from an order list.
        initOrderNumber();
        super.onResume();
    }
}
