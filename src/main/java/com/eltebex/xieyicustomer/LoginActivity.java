/*
 * Login screen that checks the account and password fields are non-empty and POSTs them with the
 * role "customer". A Gson-parsed UserInfo decides the outcome. On success it saves the user's
 * profile fields as strings in MyApplication, applies the remember-password choice, and moves to
 * MainActivity. init reads the same stored keys to prefill the form on the next launch, and the
 * push SDK is told about resume and pause.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.eltebex.bean.UserInfo;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityLoginBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    /**
     * Created lazily on the first valid submission, then reused for later attempts.
     */
    private RequestQueue queue;
    /**
     * Assigned in onStart and dismissed in onFinish, so it only lives for one request.
     */
    private Snackbar snackbar;

    /**
     * Takes no extras; it only sets the inherited useDataBinding flag.
     */
    @Override
    public void getIntentData(Intent intent) {
        useDataBinding = true;
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.tv_regist) {
            skipToActivity(RegistActivity.class, false);
        } else if (viewId == R.id.tv_forget) {
            skipToActivity(ForgetPassActivity.class, false);
        } else if (viewId == R.id.submit) {
            postToHttp();
        }
    }

    /**
     * The account is checked before the password, so at most one empty-field toast appears per
     * tap, and no request is built until both fields hold text.
     */
    private void postToHttp() {
        if (TextUtils.isEmpty(binding.mAccount.getText().toString())) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(binding.mPass.getText().toString())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (queue == null)
                queue = NoHttp.newRequestQueue();
            Request<String> request = NoHttp.createStringRequest(UrlConstant.LOGIN, RequestMethod.POST);
            request.add("ftel", binding.mAccount.getText().toString());
            request.add("fpassword", binding.mPass.getText().toString());
            request.add("mobileRole", "customer");
            // only parameter names are logged, never the password
            Logger(request.getParamKeyValues().keySet().toString());
            queue.add(1, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int i) {
                    // Disabling submit for the duration of the request blocks duplicate logins.
                    // The indefinite Snackbar stays until onFinish dismisses it.
                    binding.submit.setEnabled(false);
                    snackbar = Snackbar.make(binding.submit, "登录中", Snackbar.LENGTH_INDEFINITE);
                    snackbar.show();
                }

                @Override
                public void onSucceed(int i, Response<String> response) {
                    Logger("" + response);
                    Gson gson = new Gson();
                    // The message is toasted after this branch whether or not the login succeeded.
                    UserInfo mUser = gson.fromJson(response.get(), UserInfo.class);
                    if (mUser.isSuccess()) {
                        // These keys are what init reads back: "username" prefills the account
                        // field, and "remember" with "password" restore the password.
                        MyApplication.setString("userId", mUser.getBody().getID());
                        MyApplication.setString("username", mUser.getBody().getUsername());
                        MyApplication.setString("name", mUser.getBody().getName());
                        // When unchecked, the stored password is blanked so the next init shows an
                        // empty field.
                        if (binding.remPass.isChecked()) {
                            MyApplication.setString("password", binding.mPass.getText().toString());
                            MyApplication.setString("remember", "true");
                        } else {
                            MyApplication.setString("password", "");
                            MyApplication.setString("remember", "false");
                        }
                        MyApplication.setString("company", mUser.getBody().getCompany());
                        MyApplication.setString("title", mUser.getBody().getTitle());
                        MyApplication.setString("header", mUser.getBody().getPhoto());
                        skipToActivity(MainActivity.class, true);
                    } else
                        binding.submit.setEnabled(true);
                    Toast.makeText(LoginActivity.this, mUser.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(int i, Response<String> response) {
                    Toast.makeText(LoginActivity.this, "" + response, Toast.LENGTH_SHORT).show();
                    binding.submit.setEnabled(true);
                }

                @Override
                public void onFinish(int i) {
                    // Runs after both success and failure, so submit is always re-enabled even if
                    // a branch above already did it.
                    snackbar.dismiss();
                    binding.submit.setEnabled(true);
                }
            });
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_login;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding = (ActivityLoginBinding) binding;
    }

    @Override
    public void init() {
        binding.tvRegist.setOnClickListener(this);
        binding.tvForget.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        // Prefills from the stored username, which holds getBody().getUsername() from the last
        // successful login.
        binding.mAccount.setText(MyApplication.getString("username", ""));
        String remember = MyApplication.getString("remember", "");
        // An empty value, as before any login, leaves the checkbox at its layout default.
        if (!TextUtils.isEmpty(remember)) {
            if (remember.equals("true"))
                binding.remPass.setChecked(true);
            else
                binding.remPass.setChecked(false);
        }
        // The password is only restored when the checkbox ended up checked; otherwise the field is
        // cleared.
        if (binding.remPass.isChecked()) {
            String password = MyApplication.getString("password", "");
            if (!TextUtils.isEmpty(password))
                binding.mPass.setText(password);
        } else
            binding.mPass.setText("");
        // Shows the installed versionName with a "v" prefix; if the package lookup fails, the
        // label keeps its layout text.
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            if (!TextUtils.isEmpty(version))
                binding.tvVersion.setText("v"+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any login still in flight so its callbacks do not touch the binding after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null)
            queue.cancelAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the push SDK's onResume call below, keeping its pause and resume
        // notifications in step with the activity.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
