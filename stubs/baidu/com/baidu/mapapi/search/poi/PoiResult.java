// Stand-in for the Baidu search SDK (not served): only the members this app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> allPoi;

    /** 检索到的兴趣点；未找到时为 null */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
