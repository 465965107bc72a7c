// Stand-in for the Baidu map SDK (not served): only the members this app calls.
// The SDK's city list is read from cities.json beside this class; nothing is downloaded, so the
// listener is never called.
package com.baidu.mapapi.map.offline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MKOfflineMap {
    private ArrayList<MKOLSearchRecord> offlineCities;
    private ArrayList<MKOLSearchRecord> hotCities;

    /**
     * Returns true whenever cities.json is read and parsed. A missing or malformed file throws
     * IllegalStateException instead, unlike the SDK, whose init reports a failed start through its
     * boolean result.
     */
    public boolean init(MKOfflineMapListener listener) {
        try {
            JSONObject data = new JSONObject(readCities());
            offlineCities = toRecords(data.getJSONArray("offlineCities"));
            hotCities = toRecords(data.getJSONArray("hotCities"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cities.json", e);
        }
        return true;
    }

    /** 所有城市：第 0 条是全国，之后是省份（带下属城市）和直辖市 */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return offlineCities;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return hotCities;
    }

    public void destroy() {
        offlineCities = null;
        hotCities = null;
    }

    private String readCities() throws IOException {
        InputStream in = getClass().getResourceAsStream("cities.json");
        if (in == null) {
            throw new IOException("cities.json not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static ArrayList<MKOLSearchRecord> toRecords(JSONArray array) throws JSONException {
        ArrayList<MKOLSearchRecord> records = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            MKOLSearchRecord record = new MKOLSearchRecord();
            record.cityName = o.getString("cityName");
            record.cityType = o.getInt("cityType");
            if (o.has("childCities")) {
                record.childCities = toRecords(o.getJSONArray("childCities"));
            }
            records.add(record);
        }
        return records;
    }
}
