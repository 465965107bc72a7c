/*
 * Resets a customer account password with an SMS code. send_code checks that a phone number is
 * entered, POSTs it to request a code, and starts a 60-second countdown on the get-code button.
 * The countdown runs through a background Runnable that posts one Handler message per second.
 * submit checks that the code and both password fields are filled and that the passwords match,
 * then POSTs phone, password, role and code, and closes the screen when the server reports
 * success. Both requests go through one queue, which onDestroy cancels and stops.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityForgetPassBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity {
    private ActivityForgetPassBinding binding;
    private RequestQueue queue;
    private Snackbar snackbar;

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void getIntentData(Intent intent) {
        // Sets the inherited useDataBinding flag before the layout is bound.
        useDataBinding=true;
    }

    @Override
    public void getViews(ViewDataBinding dataBinding) {
        binding = (ActivityForgetPassBinding) dataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("忘记密码");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        setSupportActionBar(binding.include.mToolBar);
        binding.include.ivBack.setOnClickListener(this);
        binding.getCode.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        queue = NoHttp.newRequestQueue();
    }

    @Override
    public void click(int viewId) {
        if(viewId==R.id.iv_back){
            finish();
        } else if (viewId == R.id.get_Code) {
            send_code();
        } else if (viewId == R.id.submit) {
            submit();
        }
    }

    private void submit() {
        // All three fields must be non-empty. The phone number is not checked here; it is only
        // checked in send_code.
        if (TextUtils.isEmpty(binding.mCode.getText().toString()) || TextUtils.isEmpty(binding.mNewPass.getText().toString()) || TextUtils.isEmpty(binding.mPassAgain.getText().toString())) {
            Toast.makeText(ForgetPassActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        } else {
            // Since both entries are equal at this point, sending the mPassAgain value is the same
            // as sending mNewPass.
            if (binding.mNewPass.getText().toString().equals(binding.mPassAgain.getText().toString())) {
                Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.FORGET_PASS, RequestMethod.POST);
                request.add("mobile", binding.mTel.getText().toString());
                request.add("pwd", binding.mPassAgain.getText().toString());
                request.add("userRole", "customer");
                request.add("SMSCode", binding.mCode.getText().toString());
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
                            // On success the screen closes; otherwise the button is re-enabled for
                            // another try. The server's msg is shown as a toast either way.
                            if (body.getBoolean("success")) {
                                finish();
                            } else {
                                binding.submit.setEnabled(true);
                            }
                            Toast.makeText(ForgetPassActivity.this,body.getString("msg"),Toast.LENGTH_SHORT).show();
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
                        // Runs after success or failure, so the snackbar made in onStart is always
                        // dismissed and the button re-enabled.
                        snackbar.dismiss();
                        binding.submit.setEnabled(true);
                    }
                });
            } else {
                Toast.makeText(ForgetPassActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void send_code() {
        // Without a phone number, no request is sent and no countdown starts.
        if (TextUtils.isEmpty(binding.mTel.getText().toString())) {
            Toast.makeText(ForgetPassActivity.this, "请先填写手机号", Toast.LENGTH_SHORT).show();
        } else {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_CODE_PASS, RequestMethod.POST);
            request.add("mobile", binding.mTel.getText().toString());
            queue.add(1, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {
                    // The countdown starts as soon as the request starts, before any reply, so it
                    // also runs when sending the code fails.
                    new Thread(runnable).start();
                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger("" + response);
                    try {
                        JSONObject body = response.get();
                        Toast.makeText(ForgetPassActivity.this,body.getString("msg"),Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Logger("" + response);
                    Toast.makeText(ForgetPassActivity.this, "发送验证码失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish(int what) {

                }
            });
        }
    }

    // msg.what carries the remaining seconds of the resend countdown
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message disables the button and shows the seconds left. Only the final message,
            // with 0, restores the resend label and re-enables the button.
            int time = msg.what;
            binding.getCode.setText(time + "秒");
            binding.getCode.setEnabled(false);
            if (time == 0) {
                binding.getCode.setText("重新发送");
                binding.getCode.setEnabled(true);
            }
        }
    };
    /**
     * Sends 61 messages, 60 down to 0, one per second, so the button stays disabled about one
     * minute. Messages go through mHandler so the views are only changed on the thread that
     * created the Handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 60; i >= 0; i--) {
                mHandler.sendMessage(mHandler.obtainMessage(i));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Cancels pending requests and stops the queue so that no listener touches the views after
        // the activity is gone.
        super.onDestroy();
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
    }
}
