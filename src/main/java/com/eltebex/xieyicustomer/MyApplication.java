/*
 * Opens the app-wide preferences file and sets up the image loader when the process starts. It
 * exposes static get and set helpers for strings kept in those preferences.
 */
package com.eltebex.xieyicustomer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    //保存用户信息的配置文件
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("xieyicustomer", Context.MODE_PRIVATE);
        //图片加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static String getString(String key, String defValue) {
        // preferences is assigned only in onCreate, so these helpers work only after the
        // Application has been created.
        return preferences.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply saves in the background without blocking the caller.
        preferences.edit().putString(key, value).apply();
    }
}
