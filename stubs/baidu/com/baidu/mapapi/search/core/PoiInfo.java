// Stand-in for the Baidu search SDK (not served): only the members this app calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * 一个兴趣点；location 可能为 null（没有坐标）
 */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
