/*
 * Shows one service order, picked by an id from the launching intent, and lets the customer send a
 * confirmation for it. init sets up the toolbar and a NoHttp request queue, then initData fetches
 * the order; on success setTextView fills the layout from the first order entry, stores the two
 * contract path lists, attaches the click listeners and fills the attachment grid and the parts
 * list. click sends taps to dialing, the image viewer or submit, which POSTs the id. The contract,
 * call and submit listeners are attached only after the detail loads, so those actions always see
 * filled fields.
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
import com.eltebex.xieyicustomer.databinding.ActivityWaitConfirmDetail1Binding;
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

public class WaitConfirmDetail_1Activity extends BaseActivity {

    /**
     * Read from the intent extras; initData calls isEmpty on it, so the intent is expected to
     * carry an "id" string.
     */
    private String id;
    private RequestQueue queue;
    private Gson gson;
    private ActivityWaitConfirmDetail1Binding binding;
    /**
     * Comma-separated list from the order's fxycontract field; only the even positions are opened
     * as images.
     */
    private String xyPath;
    /**
     * Same layout as xyPath, taken from the order's fcontract field.
     */
    private String khPath;
    /**
     * Filled by initExtras and handed to the viewer when a grid item is tapped.
     */
    private ArrayList<String> mOriginalPaths;
    private ArrayList<String> mThumbnailPaths;
    /**
     * Created in the submit request's onStart and dismissed in onFinish.
     */
    private Snackbar snackbar;

    @Override
    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        id = bundle.getString("id");
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_call) {
            // ACTION_DIAL opens the dialer with the staff number shown in tvStaffTel filled in,
            // without placing the call.
            Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvStaffTel.getText().toString()));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else if (viewId == R.id.submit) {
            submit();
        } else if (viewId == R.id.tv_download) {
            if(!TextUtils.isEmpty(xyPath)) {
                ArrayList<Extras> mExtras = new ArrayList<>();
                String[] split = xyPath.split(",");
                // Steps by two, so "a,b,c,d" opens a and c; each Extras gets only the path.
                for (int i = 0; i < split.length; i += 2) {
                    mExtras.add(new Extras(null, split[i]));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("paths", mExtras);
                // The viewer opens at the first contract image.
                bundle.putInt("position", 0);
                skipToActivity(ImageLoadActivity.class, bundle);
            } else {
                Toast.makeText(mContext, "示例公司还未有合同", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.tv_upload) {
            if(!TextUtils.isEmpty(khPath)) {
                ArrayList<Extras> mExtras = new ArrayList<>();
                String[] split = khPath.split(",");
                // Same even-position rule as the xyPath branch above.
                for (int i = 0; i < split.length; i += 2) {
                    mExtras.add(new Extras(null, split[i]));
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

    private void submit() {
        // The confirmation sends the order id with two empty judgement fields.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.QUE_REN_TONG_GUO, RequestMethod.POST);
        request.add("id", id);
        request.add("fskilljudge", "");
        request.add("fattrjudge", "");
        Logger(request.getParamKeyValues().values().toString());
        // The what value 2 tells this request apart from the detail request, which uses 1.
        queue.add(2, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // Disabled while the request is pending so repeated taps do not send it again.
                binding.submit.setEnabled(false);
                snackbar = Snackbar.make(binding.submit, "处理中", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger("" + response);
                JSONObject jsonObject = response.get();
                try {
                    // A true "success" shows the server message in a dialog; otherwise the message
                    // is shown as a toast.
                    if (jsonObject.getBoolean("success")) {
                        showDialog(jsonObject.getString("msg"));
                    } else {
                        binding.submit.setEnabled(true);
                        Toast.makeText(WaitConfirmDetail_1Activity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Logger("" + response);
                binding.submit.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after both success and failure, so the button is enabled again
                // and the processing bar dismissed whatever the outcome.
                binding.submit.setEnabled(true);
                snackbar.dismiss();
            }
        });
    }

    @Override
    public Activity bindActivity() {
        return WaitConfirmDetail_1Activity.this;
    }

    @Override
    public int bindlayout() {
        // The layout whose generated binding getViews casts to ActivityWaitConfirmDetail1Binding.
        return R.layout.activity_wait_confirm_detail_1;
    }

    @Override
    public void getViews(ViewDataBinding bindView) {
        // The cast works only while bindlayout returns the matching layout.
        binding = (ActivityWaitConfirmDetail1Binding) bindView;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        // The toolbar title is cleared so the custom tvTitle text is shown instead.
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("订单详情");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        // The back icon routes through click, which finishes the activity.
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);
        //Http请求
        queue = NoHttp.newRequestQueue();
        gson = new Gson();
        // The queue must exist before initData, which adds the detail request to it.
        initData();
    }

    private void initData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_DETAIL, RequestMethod.GET);
        // With an empty id no request is sent and the page stays unfilled.
        if (!id.isEmpty()) {
            request.add("id", id);
            Logger(request.getParamKeyValues().values().toString());
            queue.add(1, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger("" + response);
                    JSONObject jsonObject = response.get();
                    // The whole reply is turned back into a string and mapped onto Order by Gson.
                    Order order = gson.fromJson(jsonObject.toString(), Order.class);
                    // A false success flag or an empty order list shows the server message and
                    // stops here, which keeps the get(0) calls in setTextView in range.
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

    private void setTextView(Order order) {
        // The status label is a fixed text and does not depend on the order data.
        binding.tvState.setText("服务确认不通过");
        binding.tvDate.setText(order.getBody().getOrderList().get(0).getCreateDate());
        // Type "0" keeps llType visible; "1" and any other value hide it and relabel the detail
        // heading, each with its own text.
        if (order.getBody().getOrderList().get(0).getFordertype().equals("0")) {
            binding.tvType.setText("机床维修");
        } else if (order.getBody().getOrderList().get(0).getFordertype().equals("1")) {
            binding.tvType.setText("升级改造");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("生产线改造详细");
        } else {
            binding.tvType.setText("点检保养");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("保养详细");
        }

        // An empty machine type leaves the label unchanged; "0" picks one text and any other
        // non-empty value the other.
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
        binding.tvCause.setText(order.getBody().getOrderList().get(0).getFfailreason());
        binding.tvInstruction.setText(order.getBody().getOrderList().get(0).getRemarks());
        // Stored for click, which splits them when the contract buttons are tapped.
        xyPath = order.getBody().getOrderList().get(0).getFxycontract();
        khPath = order.getBody().getOrderList().get(0).getFcontract();
        // Listeners are attached only once a valid order has loaded.
        binding.tvDownload.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.ivCall.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        // The attachment string is split into original and thumbnail lists.
        initExtras(order.getBody().getOrderList().get(0).getFaccessory());
        initList(order);
    }

    private void initList(Order order) {
        // The parts list comes from the response body, not from the first order entry.
        List<Order.Body.PartsList> datas = order.getBody().getPartsList();
        MaintainDetailAdapter adapter = new MaintainDetailAdapter(mContext);
        adapter.setmDatas(datas);
        binding.mList.setAdapter(adapter);
    }

    private void initExtras(String faccessory) {
        // When the string is null or empty the grid gets no adapter and both path lists stay
        // unset.
        if (faccessory != null && !faccessory.isEmpty()) {
            String[] split = faccessory.split(",");
            mOriginalPaths = new ArrayList<>();
            mThumbnailPaths = new ArrayList<>();
            // Even positions go to mOriginalPaths and odd ones to mThumbnailPaths, so "a,b,c,d" gives [a,c]
            // and [b,d].
            for (int i = 0; i < split.length; i++) {
                if (i % 2 == 0) {
                    mOriginalPaths.add(split[i]);
                } else if (i % 2 == 1) {
                    mThumbnailPaths.add(split[i]);
                }
            }
            ExtraGridAdapter adapter = new ExtraGridAdapter(mContext);
            // The grid shows the odd entries, but a tap opens mOriginalPaths at the tapped position, so
            // tapping b opens a at index 0.
            adapter.setmPaths(mThumbnailPaths);
            binding.extra.setAdapter(adapter);
            binding.extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // The grid sends a plain string list under "path", while the contract buttons
                    // send Extras objects under "paths".
                    bundle.putStringArrayList("path", mOriginalPaths);
                    bundle.putInt("position", position);
                    skipToActivity(ImageLoadActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is null only if init never ran.
        if (queue != null) {
            // Pending requests are cancelled so no callback touches the binding after the activity
            // is gone, and the queue is stopped.
            queue.cancelAll();
            queue.stop();
        }
    }
}
