/*
 * Sends a complaint for the logged-in user. init wires the back and submit buttons to click and
 * creates a request queue. On submit, click posts the stored user id and the text from etInfo to
 * the complaint endpoint. Every server reply shows its message, and the screen closes only when
 * the server reports success.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityComplaintBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends BaseActivity {

    /**
     * Assigned in getViews. init and click read it, so getViews has to run before them.
     */
    private ActivityComplaintBinding binding;
    private RequestQueue queue;

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void click(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.COMPLAINT_SERVICE, RequestMethod.POST);
                // A missing or empty stored userId counts as not logged in. In that case only a
                // login prompt is shown and nothing is posted.
                if (MyApplication.getString("userId", "").isEmpty()) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    request.add("fcusid", MyApplication.getString("userId", ""));
                    // The text is posted exactly as typed. An empty complaint is still sent, and
                    // the server decides whether to accept it.
                    request.add("fdetails", binding.etInfo.getText().toString());
                    Logger(request.getParamKeyValues().values().toString());
                    queue.add(1, request, new OnResponseListener<JSONObject>() {
                        @Override
                        public void onStart(int what) {

                        }

                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Logger("" + response);
                            JSONObject jsonObject = response.get();
                            try {
                                // Success closes the screen, but the toast below still shows after
                                // finish(). The server's "msg" is displayed whether the result is
                                // true or false.
                                if (jsonObject.getBoolean("success")) {
                                    finish();
                                }
                                Toast.makeText(ComplaintActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response) {
                            // A network or HTTP failure is only logged. The user sees no toast and
                            // can press submit again.
                            Logger("" + response);
                        }

                        @Override
                        public void onFinish(int what) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_complaint;
    }

    @Override
    public void getViews(ViewDataBinding dataBinding) {
        binding = (ActivityComplaintBinding) dataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("我要投诉");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);
        queue = NoHttp.newRequestQueue();
        binding.submit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any complaint still in flight when the screen is destroyed.
        if (queue != null) {
            queue.cancelAll();
        }
    }
}
