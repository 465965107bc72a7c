/*
 * Base screen that fixes the setup order for every subclass activity. onCreate first hands the
 * launching Intent to getIntentData, then inflates bindlayout() either through data binding or
 * plain setContentView, passes the binding (or null) to getViews, stores the context and finally
 * calls init. Clicks on any view that uses this activity as its listener are reduced to their view
 * id and routed to click. The remaining methods are shared helpers for subclasses: connectivity
 * checks, pixel and bar-height calculations, Intent-based navigation, a closing alert dialog and
 * status-bar padding on Lollipop and later.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.eltebex.util.Utils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    //将界面控制交给DataBinding
    public boolean useDataBinding = true;
    /**
     * Assigned only after getViews has run, so getViews implementations still see it null;
     * skipToActivity and showDialog rely on it being set.
     */
    public Context mContext;
    /**
     * Screen size in pixels, left at 0 until the window first gains or loses focus, because only
     * onWindowFocusChanged writes them.
     */
    public int mWidth, mHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any layout is inflated, so subclasses can read extras before building their
        // views.
        getIntentData(getIntent());
        if (useDataBinding) {
            // With useDataBinding true the layout is inflated through DataBindingUtil on the
            // activity from bindActivity; otherwise plain setContentView is used and getViews
            // receives null.
            ViewDataBinding binding = DataBindingUtil.setContentView(bindActivity(), bindlayout());
            getViews(binding);
        } else {
            setContentView(bindlayout());
            getViews(null);
        }
        mContext = this;
        // Called last, once the views and mContext are available.
        init();
    }

    @Override
    public void onClick(View v) {
        // Only the view id reaches subclasses, so click() dispatches on ids such as R.id.iv_back.
        click(v.getId());
    }

    /**
     * 获得网络连接信息
     *
     * @return NetworkInfo对象
     */
    public NetworkInfo getNetworkInfo() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn.getActiveNetworkInfo();
    }

    /**
     * 检测网络是否已连接
     *
     * @return true为已打开网络连接
     */
    public boolean isConnectNet() {
        NetworkInfo network = getNetworkInfo();
        // No active network yields null, which counts as disconnected.
        return network != null ? network.isConnected() : false;
    }

    public void Logger(String msg) {
        Log.i(getClass().getSimpleName(), msg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //通过onWindowFocusChanged()回调获取宽和高
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取AppBar 的高度
     */
    public int getAppBarHeight() {
        // A fixed 56dp bar converted to pixels plus the status bar: at density 3.0 with a 72px
        // status bar that is 168 + 72 = 240.
        int height = dip2px(56);
        return height + getStatusBarHeight();
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimension is not found, and the height then
        // stays 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * activity 跳转
     *
     * @param clazz
     * @param isFinish
     */
    public void skipToActivity(Class<?> clazz, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task the activities above
        // it are finished instead of a second copy being stacked on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack.
        if (isFinish) {
            finish();
        }
    }

    /**
     * activity 跳转 bundle请求码
     *
     * @param clazz
     * @param bundle
     * @param requstCode
     */
    public void skipToActivity(Class<?> clazz, Bundle bundle, int requstCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to this activity's onActivityResult tagged with requstCode.
        startActivityForResult(intent, requstCode);
    }

    /**
     * activity 跳转 bundle
     *
     * @param clazz
     * @param bundle
     */
    public void skipToActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 通过子Activity修改ToolBar的风格，子Activity应该重写该方法实现一些特有的风格的设置
     *
     * @param toolBar
     */
    public void setToolBarStyle(Toolbar toolBar) {
    }

    /**
     * 显示对话框
     *
     * @param message
     */
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        // Confirming closes the whole activity, not just the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Not cancelable, so back presses and outside taps leave it open and the button is the
        // only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * android L (API 21) 及以上沉浸式状态栏
     *
     * @param view
     */
    public void setBackStateLabel(View view) {
        if (Utils.getAndroidOSVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the view to sit in a LinearLayout; the view grows by the status
            // bar height and gets the same top padding so its content stays below the bar.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
            ll.height = ll.height + getStatusBarHeight();
            view.setLayoutParams(ll);
            view.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * 获取Intent携带的Bundle数据，由子Activity具体实现
     */
    public abstract void getIntentData(Intent intent);

    /**
     * 获取界面的视图
     */
    public abstract void getViews(ViewDataBinding binding);

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 点击事件
     *
     * @param viewId
     */
    public abstract void click(int viewId);

    /**
     * 子类绑定layout的id
     */
    public abstract int bindlayout();

    /**
     * 绑定DataBinding视图的Activity
     */
    public abstract Activity bindActivity();
}
