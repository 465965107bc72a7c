/*
 * Hosts four tab fragments under a RadioGroup. Checking a tab hides every added fragment, then
 * shows the chosen one or adds it to main_content on first use, so each tab keeps its state
 * between visits. init wires the listeners and checks the home tab, which builds the first page.
 * Two text views open the password screen and the about screen. onResume and onPause keep
 * isForeground and push tracking in step with whether the screen is visible.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
    /**
     * Created once with the activity. The array order must match the indexes chosen in
     * onCheckedChanged.
     */
    private Fragment[] fragments = {new MainTab1Fragment(), new MainTab2Fragment(),
            new MainTab3Fragment(), new MainTab4Fragment()};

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
        // The listener is set first, so this check fires onCheckedChanged and adds the home
        // fragment.
        rgTabs.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the three below, including rb_home, falls back to tab 0.
        int index = 0;
        if (checkedId == R.id.rb_service) {
            index = 1;
        } else if (checkedId == R.id.rb_order) {
            index = 2;
        } else if (checkedId == R.id.rb_support) {
            index = 3;
        }
        //切换时只隐藏，不销毁，页面的请求仍能回到它
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        // Runs the transaction at once, so isAdded is already true on the next tab change and a
        // fragment is never added twice.
        transaction.commitNow();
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
        // Set before super and cleared before super in onPause, so the flag changes ahead of the
        // rest of the resume or pause work.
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
