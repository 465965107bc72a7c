package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.eltebex.fragment.MainTab1Fragment;
import com.eltebex.fragment.MainTab2Fragment;
import com.eltebex.fragment.MainTab3Fragment;
import com.eltebex.fragment.MainTab4Fragment;

/**
 * 主界面：首页、服务、订单、客服四个导航栏
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    //MyReceive 根据它判断主界面是否在前台
    public static boolean isForeground = false;

    private RadioGroup rgTabs;

    @Override
    public void getIntentData(Intent intent) {
        useDataBinding = false;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        rgTabs = (RadioGroup) findViewById(R.id.rg_tabs);
    }

    @Override
    public void init() {
        findViewById(R.id.tv_modify).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        rgTabs.setOnCheckedChangeListener(this);
        rgTabs.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment;
        if (checkedId == R.id.rb_service) {
            fragment = new MainTab2Fragment();
        } else if (checkedId == R.id.rb_order) {
            fragment = new MainTab3Fragment();
        } else if (checkedId == R.id.rb_support) {
            fragment = new MainTab4Fragment();
        } else {
            fragment = new MainTab1Fragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.tv_modify) {
            skipToActivity(ModifyPassActivity.class, false);
        } else if (viewId == R.id.tv_about) {
            //带 Bundle 打开为关于我们
            skipToActivity(RegistPactActivity.class, new Bundle());
        }
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_main;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        JPushInterface.onPause(this);
    }
}
