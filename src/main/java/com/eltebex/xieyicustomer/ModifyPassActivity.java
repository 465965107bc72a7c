/*
 * Lets the signed-in user change their password. click checks that all three fields are filled and
 * that the two new-password entries match. submit then posts the old and new passwords together
 * with the stored username as mobile; the confirmation field is compared locally only and is never
 * sent. On a success reply the screen finishes, otherwise the submit button comes back; in both
 * cases the server msg is toasted.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityModifyPassBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPassActivity extends BaseActivity {
   private ActivityModifyPassBinding binding ;
    private RequestQueue queue;
    private Snackbar snackbar;
    @Override
    public void getIntentData(Intent intent) {
        // Sets the inherited useDataBinding flag; the intent itself is not read.
        useDataBinding  = true;
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
           finish();
        }else if(viewId == R.id.submit){
            // The empty-field check comes first, then the match check, so a mismatch is reported
            // only once all three fields hold text.
            if(binding.mOldPass.getText().toString().isEmpty()||binding.mNewPass.getText().toString().isEmpty()
                    ||binding.mPassAgain.getText().toString().isEmpty()){
                Toast.makeText(this,"信息请填写完整",Toast.LENGTH_SHORT).show();
            }else {
                if(!binding.mNewPass.getText().toString().equals(binding.mPassAgain.getText().toString())){
                    Toast.makeText(this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                }else {
                    submit();
                }
            }
        }
    }

    private void submit() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.MODIFY_PASS, RequestMethod.POST);
        request.add("oldPassword",binding.mOldPass.getText().toString());
        request.add("newPassword",binding.mNewPass.getText().toString());
        // The account is identified by the stored username, read with an empty default and sent
        // under the mobile key.
        request.add("mobile",MyApplication.getString("username",""));
        // 只记录参数名，不记录密码
        Logger(request.getParamKeyValues().keySet().toString());
        // onStart disables the button and shows an indefinite Snackbar that onFinish dismisses.
        // onFinish also re-enables the button, including after a success that has already called
        // finish.
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.submit.setEnabled(false);
                snackbar = Snackbar.make(binding.submit,"处理中",Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response+"");
                // A missing success or msg key throws JSONException, which is only printed, so the
                // user sees no toast; onFinish still re-enables the button.
                JSONObject jsonObject = response.get();
                try {
                    if(jsonObject.getBoolean("success")){
                        finish();
                    }else binding.submit.setEnabled(true);
                    Toast.makeText(ModifyPassActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                    Logger(response+"");
                binding.submit.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
                    snackbar.dismiss();
                    binding.submit.setEnabled(true);
            }
        });

    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_modify_pass;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
	this.binding =(ActivityModifyPassBinding) binding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("修改密码");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        setSupportActionBar(binding.include.mToolBar);
        binding.include.ivBack.setOnClickListener(this);
        queue = NoHttp.newRequestQueue();
        binding.submit.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued when the screen closes.
        if(queue!=null) queue.cancelAll();
    }
}
