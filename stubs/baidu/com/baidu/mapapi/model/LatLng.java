// Stand-in for the Baidu map SDK (not served): only the members this app calls.
package com.baidu.mapapi.model;

/**
 * 经纬度（bd09ll）
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
