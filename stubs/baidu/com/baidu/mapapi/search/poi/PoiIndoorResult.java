// Stand-in for the Baidu search SDK (not served): only the members this app calls.
// The app never starts an indoor search, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
