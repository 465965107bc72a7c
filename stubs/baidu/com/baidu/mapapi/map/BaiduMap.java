// Stand-in for the Baidu map SDK (not served): only the members this app calls.
// Renders nothing: keeps the location data and map status it is given.
package com.baidu.mapapi.map;

public class BaiduMap {
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    /**
     * Stores the status at once, where the Baidu SDK animates the map toward it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        this.mapStatus = update.mapStatus;
    }

    /** 最后一次设置的定位数据 */
    public MyLocationData getLocationData() {
        return locationData;
    }

    /** 最后一次设置的地图状态 */
    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
