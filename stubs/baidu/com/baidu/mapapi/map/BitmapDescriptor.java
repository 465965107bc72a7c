// Stand-in for the Baidu map SDK (not served): only the members this app calls.
// Only named as a field type by the app.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
