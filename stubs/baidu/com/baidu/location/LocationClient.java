// Stand-in for the Baidu location SDK (not served): only the members this app calls.
// The device's position comes from the JVM system property "xyx.location" ("lat,lng,radius,city").
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** 系统属性名，格式 "lat,lng,radius,city" */
    public static final String PROPERTY = "xyx.location";
    public static final String DEFAULT_LOCATION = "39.9087,116.3975,30,北京市";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * 开始定位：在主线程把一次定位结果交给每个监听
     */
    public void start() {
        started = true;
        String[] parts = System.getProperty(PROPERTY, DEFAULT_LOCATION).split(",", 4);
        final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), Float.parseFloat(parts[2].trim()), parts[3].trim());
        // Posts exactly one fix per start, whatever the options say, where the Baidu SDK keeps
        // reporting while a scan span of 1000 ms or more is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // stop() 之后不再回调
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
