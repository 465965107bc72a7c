/*
 * Collects string request parameters in a HashMap that is later added to NoHttp requests. toString
 * renders them as key:value; pairs in the map's iteration order.
 */
package com.eltebex.util;

import java.util.HashMap;

public class AjaxParams {
	private HashMap<String, String> mMaps;
	
	public AjaxParams() {
		mMaps = new HashMap<>();
	}
	public HashMap<String, String> getmMaps() {
		return mMaps;
	}
	public void put(String key, String value) {
		mMaps.put(key, value);
	}
	@Override
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		for (String key : mMaps.keySet()) {
			sb.append(key + ":" + mMaps.get(key) + ";");
		}
		return sb.toString();
	}
}
