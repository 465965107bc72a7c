/*
 * Shows one order's details, fetched by its id, and lets the customer confirm the repair costs.
 * init sets up the toolbar and a request queue, then initData sends a GET for the order. On
 * success, Gson maps the reply to an Order, and setTextView fills the views from the first entry
 * of orderList, keeps the two contract path strings, registers the click listeners and builds the
 * attachment grid and parts list. click routes taps to back, dial, contract viewing in
 * ImageLoadActivity, or submit, which POSTs the id for cost confirmation. Both requests share the
 * one queue, which onDestroy cancels and stops.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltebex.adapter.ExtraGridAdapter;
import com.eltebex.adapter.MaintainDetailAdapter;
import com.eltebex.bean.Extras;
import com.eltebex.bean.Order;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityCostConfirmDetailBinding;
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

public class CostConfirmDetailActivity extends BaseActivity {
    private ActivityCostConfirmDetailBinding binding;
    private RequestQueue queue;
    private Gson gson;
    /**
     * Order id taken from the "id" extra; it is sent both by the detail request and by the cost
     * confirmation.
     */
    private String id;
    /**
     * Comma-separated contract paths copied from the loaded order; only even-index entries are
     * opened when the contract is viewed.
     */
    private String xyPath;
    private String khPath;
    /**
     * Attachment paths split out of one comma list: even indices are originals, odd indices are
     * thumbnails.
     */
    private ArrayList<String> mOriginalPaths;
    private ArrayList<String> mThumbnailPaths;
    /**
     * Created in submit's onStart and dismissed in onFinish, so it only exists once a submit
     * request has started.
     */
    private Snackbar snackbar;

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_cost_confirm_detail;
    }

    @Override
    public void getIntentData(Intent intent) {
        // getExtras() must not be null here, so this screen has to be started with a Bundle
        // holding "id".
        id = intent.getExtras().getString("id");
    }

    @Override
    public void getViews(ViewDataBinding dataBinding) {
        binding = (ActivityCostConfirmDetailBinding) dataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("订单详情");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);
        queue = NoHttp.newRequestQueue();
        gson = new Gson();
        initData();
    }

    private void initData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_DETAIL, RequestMethod.GET);
        // With an empty id, no request is made and the screen keeps its layout defaults.
        if (!id.isEmpty()) {
            request.add("id", id);
            Logger(request.getParamKeyValues().values().toString());
            // The what value 1 is returned to the listener, which ignores it.
            queue.add(1, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger("" + response);
                    JSONObject body = response.get();
                    Order order = gson.fromJson(body.toString(), Order.class);
                    // Stops on a server failure or an empty orderList, which also keeps the get(0)
                    // calls in setTextView from running on an empty list.
                    if (!order.isSuccess() || order.getBody().getOrderList().isEmpty()) {
                        Toast.makeText(mContext, order.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setTextView(order);

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Logger("" + response);
                }

                @Override
                public void onFinish(int what) {

                }
            });
        }
    }

    /**
     * Every field comes from the first element of orderList. The listeners for download, upload,
     * call and submit are only registered here, so those views do nothing until a load succeeds.
     */
    private void setTextView(Order order) {
        binding.tvState.setText("维修费用确认");
        binding.tvDate.setText(order.getBody().getOrderList().get(0).getCreateDate());
        // Only "0" keeps llType visible; "1" and every other value hide it and replace the
        // tvDetail heading.
        if (order.getBody().getOrderList().get(0).getFordertype().equals("0")) {
            binding.tvType.setText("机床维修");
        } else if (order.getBody().getOrderList().get(0).getFordertype().equals("1")){
            binding.tvType.setText("升级改造");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("生产线改造详细");
        } else {
            binding.tvType.setText("点检保养");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("保养详细");
        }
        // An empty fmachtypeid leaves tvLeiXing as laid out; otherwise "0" picks the first label
        // and any other value picks the second.
        if (!TextUtils.isEmpty(order.getBody().getOrderList().get(0).getFmachtypeid())) {
            if (order.getBody().getOrderList().get(0).getFmachtypeid().equals("0")) {
                binding.tvLeiXing.setText("金切机床");
            } else {
                binding.tvLeiXing.setText("锻压机床");
            }
        }
        binding.tvPinPai.setText(order.getBody().getOrderList().get(0).getFbrandid());
        binding.tvModel.setText(order.getBody().getOrderList().get(0).getFmachineid());
        binding.tvSystem.setText(order.getBody().getOrderList().get(0).getFsysid());
        binding.tvVersion.setText(order.getBody().getOrderList().get(0).getFmodel());
        binding.tvContact.setText(order.getBody().getOrderList().get(0).getFcontacts());
        binding.tvTel.setText(order.getBody().getOrderList().get(0).getFtel());
        binding.tvArea.setText(order.getBody().getOrderList().get(0).getFarea());
        binding.tvAds.setText(order.getBody().getOrderList().get(0).getFaddress());
        binding.tvDescribe.setText(order.getBody().getOrderList().get(0).getFdescribe());
        binding.tvStaff.setText(order.getBody().getOrderList().get(0).getRname());
        binding.tvStaffTel.setText(order.getBody().getOrderList().get(0).getRtel());
        binding.tvInstruction.setText(order.getBody().getOrderList().get(0).getRemarks());
        binding.tvJishu.setText(order.getBody().getOrderList().get(0).getFskilljudge());
        binding.tvTaidu.setText(order.getBody().getOrderList().get(0).getFattrjudge());
        // When fserstate is "9", the submit button and both cost totals are shown. Any other
        // non-empty value hides submit and shows waiting text. An empty value changes neither.
        if (!TextUtils.isEmpty(order.getBody().getOrderList().get(0).getFserstate())) {
            if (order.getBody().getOrderList().get(0).getFserstate().equals("9")) {
                binding.submit.setVisibility(View.VISIBLE);
                binding.tvWeihu.setText(order.getBody().getOrderList().get(0).getFrepaircosttotal());
                binding.tvPeijian.setText(order.getBody().getOrderList().get(0).getFpartscosttotal());
            } else {
                binding.submit.setVisibility(View.GONE);
                binding.tvWeihu.setText("等待客服提交费用");
                binding.tvPeijian.setText("等待客服提交费用");
            }
        }
        xyPath = order.getBody().getOrderList().get(0).getFxycontract();
        khPath = order.getBody().getOrderList().get(0).getFcontract();
        binding.tvDownload.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.ivCall.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        // The attachments come from the order entry's faccessory string, but the parts list is
        // read from body.partsList, not from the order entry.
        initExtras(order.getBody().getOrderList().get(0).getFaccessory());
        initList(order);
    }

    private void initList(Order order) {
        List<Order.Body.PartsList> materialInfoList = order.getBody().getPartsList();
        MaintainDetailAdapter adapter = new MaintainDetailAdapter(mContext);
        adapter.setmDatas(materialInfoList);
        binding.mList.setAdapter(adapter);
    }

    /**
     * Splits "a,b,c,d" into originals [a, c] and thumbnails [b, d]. A grid position therefore
     * indexes the same pair in both lists, as long as the string alternates original and
     * thumbnail. An empty string builds no grid and sets no click listener.
     */
    private void initExtras(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            String[] path = extra.split(",");
            mOriginalPaths = new ArrayList<>();
            mThumbnailPaths = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if (i % 2 == 0) {
                    mOriginalPaths.add(path[i]);
                } else if (i % 2 == 1) {
                    mThumbnailPaths.add(path[i]);
                }
            }
            ExtraGridAdapter adapter = new ExtraGridAdapter(mContext);
            adapter.setmPaths(mThumbnailPaths);
            binding.extra.setAdapter(adapter);
            binding.extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The viewer gets the full originals list and the tapped position, so it can
                    // start at the full-size image of that thumbnail.
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("path", mOriginalPaths);
                    bundle.putInt("position", position);
                    skipToActivity(ImageLoadActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.submit) {
            submit();
        } else if (viewId == R.id.iv_call) {
            // The number comes from the text shown in tvStaffTel. ACTION_DIAL only opens the
            // dialer with it filled in and places no call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvStaffTel.getText().toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if(viewId == R.id.tv_download){
            if (!TextUtils.isEmpty(xyPath)) {
                ArrayList<Extras> mExtras = new ArrayList<>();
                String[] path = xyPath.split(",");
                // Stepping by 2 keeps the even-index entries: "p0,t0,p1,t1" yields Extras for p0
                // and p1. The viewer always opens at position 0.
                for (int i = 0; i < path.length; i = i + 2) {
                    mExtras.add(new Extras(null, path[i]));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("paths", mExtras);
                bundle.putInt("position", 0);
                skipToActivity(ImageLoadActivity.class, bundle);
            } else {
                Toast.makeText(mContext, "协易还未有合同", Toast.LENGTH_SHORT).show();
            }
        } else if(viewId == R.id.tv_upload){
            if (!TextUtils.isEmpty(khPath)) {
                ArrayList<Extras> mExtras = new ArrayList<>();
                String[] path = khPath.split(",");
                for (int i = 0; i < path.length; i = i + 2) {
                    mExtras.add(new Extras(null, path[i]));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("paths", mExtras);
                bundle.putInt("position", 0);
                skipToActivity(ImageLoadActivity.class, bundle);
            } else {
                Toast.makeText(mContext, "您还未上传合同", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts only the order id. The button stays disabled while the request runs, and the
     * indefinite snackbar marks the request as in progress.
     */
    private void submit() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.COST_CONFIRM, RequestMethod.POST);
        request.add("id", id);
        Logger(request.getParamKeyValues().values().toString());
        queue.add(2, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.submit.setEnabled(false);
                snackbar = Snackbar.make(binding.submit, "处理中", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger("" + response);
                JSONObject body = response.get();
                try {
                    // A true "success" passes the server message to showDialog; otherwise the
                    // message appears as a toast. If "success" or "msg" is missing, the
                    // JSONException is only printed and nothing is shown.
                    if (body.getBoolean("success")) {
                        showDialog(body.getString("msg"));
                    } else {
                        Toast.makeText(CostConfirmDetailActivity.this, body.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Logger("" + response);
            }

            @Override
            public void onFinish(int what) {
                // Runs after either outcome, so the button is always re-enabled and the snackbar
                // removed.
                binding.submit.setEnabled(true);
                snackbar.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and stops the queue so that no listener touches the views after
        // the activity is destroyed.
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
    }
}
