/*
 * Shows a Baidu map centred on the device's current position. init turns on the map's location
 * layer and starts a LocationClient that reports through MyLocationListenner; every report moves
 * the location marker, and only the first also animates the camera to that point. The activity
 * forwards its pause, resume and destroy events to the map view and stops the client before
 * tearing the map down.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.eltebex.xieyicustomer.databinding.ActivityChooseAddressBinding;

public class ChooseAddressActivity extends BaseActivity {
    /**
     * Set in getViews before init runs, which reads binding.mMap from it.
     */
    private ActivityChooseAddressBinding binding;
    //定位监听
    public MyLocationListenner myListener = new MyLocationListenner();
    //百度地图
    private BaiduMap mBaiduMap;
    //设置地图是否初次加载
    private boolean isFirstLoc = true;

    @Override
    public int bindlayout() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding = (ActivityChooseAddressBinding) binding;
    }

    @Override
    public void init() {
        //  百度地图

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = binding.mMap.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // Reports are delivered to myListener's onReceiveLocation.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 1000 ms, so onReceiveLocation fires repeatedly rather than
        // once.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    @Override
    public void click(int viewId) {

    }

    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    /**
     * 定位客户端
     */
    public LocationClient mLocClient = null;

    @Override
    protected void onPause() {
        // The map view has its own lifecycle and is handed the activity's pause and resume.
        binding.mMap.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        binding.mMap.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client first ends location callbacks before the layer is disabled and the
        // map destroyed.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        binding.mMap.onDestroy();
        super.onDestroy();
    }

    /**
     * 实现定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        /** 
                * 定位请求回调函数
                * @param location 定位结果
                */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null reports and reports that arrive after the map view is gone.
            if (location == null || binding.mMap == null)
                return;
            // Accuracy radius, latitude and longitude come from the fix, while the heading is a
            // constant 100, so the marker's direction does not follow the device.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc makes the camera jump to the user only once; later fixes move just the
            // marker, leaving any panning the user has done.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Centres on the fix at zoom 18 with an animated transition rather than a jump.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        /** 
                * 定位SDK监听函数
                */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


}
