// Stand-in for the Baidu map SDK (not served): only the members this app calls.
// Never constructed by the app; only its LocationMode is named.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
