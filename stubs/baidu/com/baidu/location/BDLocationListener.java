// Stand-in for the Baidu location SDK (not served): only the members this app calls.
package com.baidu.location;

/**
 * 定位结果监听
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
