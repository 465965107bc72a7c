// Stand-in for the Baidu search SDK (not served): only the members this app calls.
package com.baidu.mapapi.search.poi;

/**
 * 城市内检索参数
 */
public class PoiCitySearchOption {
    String mCity;
    String mKeyword;

    public PoiCitySearchOption city(String city) {
        this.mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }
}
