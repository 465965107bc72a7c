// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp.rest;

/** Callbacks of one request, all on the main thread: onStart, then onSucceed or onFailed, then onFinish. */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
