/*
 * Static helpers send GET or POST string requests through one shared NoHttp queue that is created
 * on first use. Every AjaxParams entry is added as a request parameter, and the caller's what code
 * tags the request so that one listener can tell the responses apart.
 */
package com.eltebex.util;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class HttpUtil {
	
	/**
	 * The queue is never stopped here, so it lasts as long as the process.
	 */
	private static RequestQueue queue;
	
	public static void get(int what, String url, AjaxParams params, OnResponseListener<String> callBack) {
		if (queue == null)
			queue = NoHttp.newRequestQueue();
		Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
		// params must not be null because getmMaps is called on it unconditionally; pass an empty
		// AjaxParams when there are no parameters.
		request.add(params.getmMaps());
		queue.add(what, request, callBack);
	}
	
	public static void post(int what, String url, AjaxParams params, OnResponseListener<String> callBack) {
		if (queue == null)
			queue = NoHttp.newRequestQueue();
		Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
		request.add(params.getmMaps());
		queue.add(what, request, callBack);
	}
}
