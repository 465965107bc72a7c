/*
 * Lets the user search for a place within a city and returns the chosen place's address and
 * coordinates as the activity result. init wires the views, registers this activity for POI search
 * results and starts a LocationClient. The city label is filled from a location callback or from
 * ChooseCitiesActivity via onActivityResult. Each edit of the search box shows a drop-down popup,
 * starts a city POI search from the label and the box text, and installs the row-click handler.
 * onGetPoiResult then rebuilds mDatas and the adapter. The label therefore has to hold a city
 * before searches are meaningful.
 */
package com.eltebex.city;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.eltebex.util.Constant;
import com.eltebex.xieyicustomer.BaseActivity;
import com.eltebex.xieyicustomer.R;

import java.util.ArrayList;
import java.util.List;

public class MyCarAddMapAddrActivity extends BaseActivity
        implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener, TextWatcher {

    /**
     * Starts as the list from the layout, but the first beforeTextChanged replaces it with the
     * list inside the popup. Later results and click handlers then go to the popup list.
     */
    private ListView listview_res;
    private ImageView forgetpsd_back;
    private TextView mycar_tv_city;
    private EditText mycar_et_search;
    private TextView mycar_tv_cancel;
    /**
     * Created in init and destroyed in onDestroy. This activity receives its POI replies.
     */
    private PoiSearch mPoiSearch = null;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListenner();
    boolean isFirstLoc = true;
    LatLng center = new LatLng(39.92235, 116.380338);
    int radius = 500;
    LatLng southwest = new LatLng(39.92235, 116.380338);
    LatLng northeast = new LatLng(39.947246, 116.414977);
    LatLngBounds searchbound = new LatLngBounds.Builder().include(southwest).include(northeast).build();
    int searchType = 0;

    /**
     * Replaced with a new list on each successful POI reply. The row-click handler reads it by row
     * position, so it must match what the adapter currently shows.
     */
    private List<Tujingdian> mDatas;
    private PopupWindow popupWindow;
    private BaiduSearchAdapter searchadapter;

    private String qsd;

    @Override
    protected void onDestroy() {
        // The popup is dismissed while the activity still exists, so its window is not left
        // attached after the activity is gone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Stops location updates and releases the search object before the base class tears the
        // activity down.
        mLocationClient.stop();
        mPoiSearch.destroy();
        super.onDestroy();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation arg0) {

        }

        /**
         * Writes the located city into the label that onTextChanged uses as the search city. It is
         * not an override here, so it runs only if the location SDK calls it.
         */
        public void onReceivePoi(BDLocation location) {
            // 获取城市
            String city = location.getCity();
            mycar_tv_city.setText(city);
        }

    }

    private void initCity() {
        // 声明LocationClient类
        mLocationClient = new LocationClient(this);

        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // 设置定位参数
        initLocation();
        // The listener and options are set before start, so the first fix already uses them.
        mLocationClient.start();

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        int span = 1000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);// 返回的定位结果包含地址描述信息
        option.setIsNeedLocationPoiList(true);// 返回的定位结果包含周边poi信息
        // With these three flags false, the SDK keeps its default handling of process kill, cache
        // exceptions and simulated GPS.
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void getIntentData(Intent intent) {
        useDataBinding = false;
    }

    @Override
    public void click(int viewId) {
        // Clearing the box goes through the text watcher again, which reshows the popup and runs a
        // search with an empty keyword.
        if (viewId == R.id.mycar_tv_cancel) {
            mycar_et_search.setText("");
        } else if (viewId == R.id.ll_city) {
            Intent intent = new Intent(this, ChooseCitiesActivity.class);
            // The chosen city comes back in onActivityResult under the request code
            // Constant.CHOOSE_CITY.
            startActivityForResult(intent, Constant.CHOOSE_CITY);
        } else if (viewId == R.id.forgetpsd_back) {
            finish();
        }
    }

    @Override
    public Activity bindActivity() {
        return null;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_map_addqsd;
    }

    @Override
    public void getViews(ViewDataBinding dataBinding) {
    }

    @Override
    public void init() {
        Toolbar forget_toolbar = (Toolbar) findViewById(R.id.forget_toolbar);
        setBackStateLabel(forget_toolbar);

        forgetpsd_back = (ImageView) findViewById(R.id.forgetpsd_back);
        forgetpsd_back.setOnClickListener(this);

        this.mycar_tv_city = (TextView) findViewById(R.id.mycar_tv_city);
        this.mycar_tv_cancel = (TextView) findViewById(R.id.mycar_tv_cancel);
        mycar_tv_cancel.setOnClickListener(this);
        this.mycar_et_search = (EditText) findViewById(R.id.mycar_et_search);
        mycar_et_search.addTextChangedListener(this);

        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        LinearLayout ll_city = (LinearLayout) findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);

        // Location is started here, so the city label can be filled before the user types.
        initCity();

        listview_res = (ListView) findViewById(R.id.mycar_addr_list);
        // This handler does nothing. The working handler is installed by afterTextChanged on
        // whichever list listview_res points to at that moment.
        listview_res.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }
        });
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null) {

        } else if (res.getAllSuggestions() == null) {

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // A detail reply shows its name and address in a toast, or a not-found toast on any error
        // code.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Null replies and replies with any error code keep the previous results on screen.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Each POI becomes one Tujingdian. Coordinates are stored as strings by concatenation;
            // for example, latitude 39.92235 becomes "39.92235". A POI without a location has its
            // latitude and longitude left unset.
            mDatas = new ArrayList<Tujingdian>();

            List<PoiInfo> list = result.getAllPoi();
            if (list == null) {
                return;
            }
            for (PoiInfo poiinfo : list) {
                Tujingdian tujingdian = new Tujingdian();
                tujingdian.setName(poiinfo.name);
                tujingdian.setAddress(poiinfo.address);
                LatLng latlng = poiinfo.location;
                if (latlng != null) {
                    tujingdian.setLatitude(latlng.latitude + "");
                    tujingdian.setLongitude(latlng.longitude + "");
                }

                mDatas.add(tujingdian);
            }

            // The first successful reply creates the adapter and binds it to listview_res, which
            // by then is the popup list. Later replies only swap the data and notify the list.
            if (searchadapter == null) {
                searchadapter = new BaiduSearchAdapter(this);
                searchadapter.setmDatas(mDatas);
                listview_res.setAdapter(searchadapter);
            } else {
                searchadapter.setmDatas(mDatas);
                searchadapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // A new listener is installed on every edit and replaces the previous one. A row is
        // accepted only when name, address and both coordinates are non-null. An empty address
        // falls back to the name; for example, address "" with name "X" returns "X".
        listview_res.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDatas.get(position).getLatitude() == null || mDatas.get(position).getLongitude() == null
                        || mDatas.get(position).getName() == null || mDatas.get(position).getAddress() == null) {
                    Toast.makeText(mContext, "您选择的地址无法在地图上准确定位，请重新选择！", Toast.LENGTH_SHORT).show();
                } else {
                    String name = mDatas.get(position).getName();
                    String address = mDatas.get(position).getAddress();
                    String logi = mDatas.get(position).getLongitude();
                    String lati = mDatas.get(position).getLatitude();
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(address)) {
                        intent.putExtra("address", name);
                    } else {
                        intent.putExtra("address", address);
                    }
                    intent.putExtra("logi", logi);
                    intent.putExtra("lati", lati);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // The popup is built once, on the first keystroke, at one third of the display height; a
        // 1920-pixel-tall display gives a 640-pixel popup. Its inner list replaces listview_res
        // from then on.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_list, null);
            listview_res = (ListView) view.findViewById(R.id.pop_List);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    this.getWindowManager().getDefaultDisplay().getHeight() / 3);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 进行背景的设置
        }
        popupWindow.setOutsideTouchable(true);
        // The popup is shown again below the search box on every edit, so it returns after being
        // dismissed by an outside touch.
        popupWindow.showAsDropDown(mycar_et_search);
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Each change starts a POI search that uses the label text as the city and the whole box
        // text as the keyword. Replies arrive asynchronously in onGetPoiResult.
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(mycar_tv_city.getText().toString())
                .keyword(mycar_et_search.getText().toString()));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return changes the label. A result without a "city" extra sets the
        // fixed default city instead.
        if (resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            mycar_tv_city.setText(city == null ? "北京市" : city);
        }
    }

}
