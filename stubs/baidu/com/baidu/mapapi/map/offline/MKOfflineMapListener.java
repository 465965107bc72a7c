// Stand-in for the Baidu map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

    void onGetOfflineMapState(int type, int state);
}
