// Stand-in for the Baidu map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * 离线城市记录；cityType: 0 全国，1 省份，2 城市
 */
public class MKOLSearchRecord {
    public String cityName;
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
}
