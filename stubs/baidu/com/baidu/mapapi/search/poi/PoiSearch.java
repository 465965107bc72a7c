// Stand-in for the Baidu search SDK (not served): only the members this app calls.
// Stands in for the search server too: searchInCity looks through pois.json beside this class.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * 城市内检索：城市名完全相同，关键字是名称或地址的一部分；结果在主线程回调
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        String keyword = option.mKeyword == null ? "" : option.mKeyword;
        List<PoiInfo> hits = new ArrayList<>();
        // All matches come back in one result with no paging, where the Baidu search returns a
        // page at a time; a null or empty keyword matches every entry of the city.
        for (PoiInfo poi : readPois()) {
            if (poi.city.equals(option.mCity)
                    && (poi.name.contains(keyword) || poi.address.contains(keyword))) {
                hits.add(poi);
            }
        }
        final PoiResult result = new PoiResult();
        if (hits.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.allPoi = hits;
        }
        final OnGetPoiSearchResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private List<PoiInfo> readPois() {
        InputStream in = getClass().getResourceAsStream("pois.json");
        if (in == null) {
            throw new IllegalStateException("pois.json not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            try {
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<PoiInfo> pois = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                poi.name = o.getString("name");
                poi.address = o.getString("address");
                poi.city = o.getString("city");
                // 没有坐标的条目 location 为 null
                if (o.has("lat") && o.has("lng")) {
                    poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                }
                pois.add(poi);
            }
            return pois;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("pois.json", e);
        }
    }
}
