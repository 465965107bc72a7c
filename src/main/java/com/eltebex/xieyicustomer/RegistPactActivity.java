/*
 * Shows a bundled HTML page in a WebView under a matching title. It picks the about page when the
 * launching intent carries extras and the registration agreement otherwise.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.eltebex.xieyicustomer.databinding.ActivityRegistPactBinding;

public class RegistPactActivity extends BaseActivity
{
    private ActivityRegistPactBinding binding;
    @Override
    public void getIntentData(Intent intent)
    {

    }

    @Override
    public void click(int viewId)
    {
        if(viewId == R.id.iv_back)
        {
            finish();
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_regist_pact;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding =(ActivityRegistPactBinding) binding ;
    }
    @Override
    public void init()
    {

        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        Bundle bundle = getIntent().getExtras();
        // Any non-null extras bundle selects the about page; its contents are never read.
        if(bundle!=null)
        {
            binding.mWeb.loadUrl("file:///android_asset/AboutUs.html");
            binding.include.tvTitle.setText("关于我们");
        }
        else
        {
            binding.mWeb.loadUrl("file:///android_asset/RegistPact.html");
            binding.include.tvTitle.setText("注册协议");
        }

        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

    }

    @Override
    public void onBackPressed()
    {
        // Returns RESULT_OK on back, which RegistActivity uses to check its agreement box; the
        // toolbar arrow instead finishes through click without setting this result.
        setResult(RESULT_OK);
        finish();
    }
}
