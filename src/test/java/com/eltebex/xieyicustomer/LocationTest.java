/*
 * Tests the location screens. ChooseCitiesActivity is the province-then-city picker reached from
 * RepairActivity. MyCarAddMapAddrActivity is the address search reached from RegistActivity, with
 * its own city picker. ChooseAddressActivity shows the my-location map. Pickers are driven by
 * clicking adapter rows; their result intents are read from the shadow and handed back with
 * receiveResult. Search hits arrive later in the latest popup window, and the location fix comes
 * from a system property that is cleared after each test.
 */
package com.eltebex.xieyicustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.eltebex.city.MyCarAddMapAddrActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Region picker, city picker, address search, my-location map. */
public class LocationTest extends AppTest {

    @After
    public void clearLocation() {
        // Clears the fix so that a later test's LocationClient starts without it.
        System.clearProperty(LocationClient.PROPERTY);
    }

    /** Clicks row i of a list the way a tap does (the row view comes from its adapter). */
    private static void clickRow(AdapterView<?> list, int i) {
        // Passes i as both the position and the id, then idles so the work the click posted has
        // run.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(AdapterView<?> list, int i) {
        // Reads tv1 from a freshly built row, so the row need not be on screen.
        return ((TextView) list.getAdapter().getView(i, null, list)
                .findViewById(R.id.tv1)).getText().toString();
    }

    /** The address search as RegistActivity's 地址 row opens it. */
    private static MyCarAddMapAddrActivity openSearch() {
        // Starts the search with exactly the intent that a tap on the address row produced.
        RegistActivity regist = start(RegistActivity.class, new Intent());
        click(regist.findViewById(R.id.mAds));
        Intent intent = nextStarted(regist);
        assertEquals(MyCarAddMapAddrActivity.class.getName(), intent.getComponent().getClassName());
        return start(MyCarAddMapAddrActivity.class, intent);
    }

    /** Types into the search field; the search's hits (or its Toast) arrive on the main looper. */
    private static ListView type(MyCarAddMapAddrActivity search, String text) throws Exception {
        // Resetting first keeps a toast from an earlier search from being taken as this search's
        // result.
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.mycar_et_search)).setText(text);
        final ListView[] hits = new ListView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                hits[0] = (ListView) window.getContentView().findViewById(R.id.pop_List);
                // Stops on either outcome: a toast, or a hit list that has an adapter.
                return ShadowToast.getTextOfLatestToast() != null || hits[0].getAdapter() != null;
            }
        });
        // The one-element array carries the list found inside the anonymous Callable back out.
        return hits[0];
    }

    // ---------------------------------------------------------------- 地区选择

    @Test
    public void regionPickerFillsTheRepairFormsArea() throws Exception {
        loggedIn();
        RepairActivity repair = start(RepairActivity.class, new Intent());
        click(repair.findViewById(R.id.tr_area));
        Intent intent = nextStarted(repair);
        assertEquals(ChooseCitiesActivity.class.getName(), intent.getComponent().getClassName());
        ChooseCitiesActivity picker = start(ChooseCitiesActivity.class, intent);

        // 省份列表：离线城市表除去第 0 条（全国）
        ListView provinces = (ListView) picker.findViewById(R.id.mProvince);
        // Four provinces remain once entry 0 of the city table is dropped, and 广东省 is at index 2.
        assertEquals(4, provinces.getAdapter().getCount());
        assertEquals("广东省", provinces.getAdapter().getItem(2));
        ListView cities = (ListView) picker.findViewById(R.id.mCity);
        clickRow(provinces, 2);
        // Advances the looper clock by a second so the city list finishes opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cities.isShown());
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("深圳市", cities.getAdapter().getItem(1));
        clickRow(cities, 1);

        // Picking a city finishes the picker with RESULT_OK and the province and city extras.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广东省", result.getStringExtra("province"));
        assertEquals("深圳市", result.getStringExtra("city"));
        // Delivers the result to RepairActivity as onActivityResult would, using the request
        // intent.
        shadowOf(repair).receiveResult(intent, Activity.RESULT_OK, result);
        // The area is shown as province, a dash, then city.
        assertEquals("广东省-深圳市", text(repair, R.id.tv_area));
    }

    @Test
    public void regionPickerFollowsAChangedProvince() throws Exception {
        ChooseCitiesActivity picker = start(ChooseCitiesActivity.class, new Intent());
        ListView provinces = (ListView) picker.findViewById(R.id.mProvince);
        ListView cities = (ListView) picker.findViewById(R.id.mCity);
        clickRow(provinces, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("苏州市", cities.getAdapter().getItem(1));

        // 城市列表已展开后换一个省（直辖市只有自己一个城市）
        clickRow(provinces, 0);
        assertEquals(1, cities.getAdapter().getCount());
        assertEquals("北京市", cities.getAdapter().getItem(0));
        clickRow(cities, 0);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("北京市", result.getStringExtra("province"));
        // For a municipality, the province and the city are both 北京市.
        assertEquals("北京市", result.getStringExtra("city"));
    }

    @Test
    public void regionPickerTakesAProvinceTappedWhileTheCityListOpens() throws Exception {
        loggedIn();
        RepairActivity repair = start(RepairActivity.class, new Intent());
        click(repair.findViewById(R.id.tr_area));
        ChooseCitiesActivity picker = start(ChooseCitiesActivity.class, nextStarted(repair));
        ListView provinces = (ListView) picker.findViewById(R.id.mProvince);
        ListView cities = (ListView) picker.findViewById(R.id.mCity);
        // 第二次点击时城市列表还在展开
        provinces.performItemClick(provinces.getAdapter().getView(3, null, provinces), 3, 3);
        clickRow(provinces, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, cities.getAdapter().getCount());
        clickRow(cities, 0);
        assertEquals("北京市", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    // ---------------------------------------------------------------- 城市选择 + 地址搜索

    @Test
    public void searchInAPickedCityReturnsAddressAndCoordinates() throws Exception {
        MyCarAddMapAddrActivity search = openSearch();
        // The search starts in 北京市.
        assertEquals("北京市", text(search, R.id.mycar_tv_city));

        click(search.findViewById(R.id.ll_city));
        Intent intent = nextStarted(search);
        // The search opens the ChooseCitiesActivity from com.eltebex.city, a different class from
        // the region picker in this package.
        assertEquals(com.eltebex.city.ChooseCitiesActivity.class.getName(), intent.getComponent().getClassName());
        com.eltebex.city.ChooseCitiesActivity cityPicker = start(com.eltebex.city.ChooseCitiesActivity.class, intent);
        ExpandableListView groups = (ExpandableListView) cityPicker.findViewById(R.id.list);
        // 热门城市在前并已展开，其后是离线城市表（第 0 条除外）
        assertTrue(groups.isGroupExpanded(0));
        assertEquals("热门城市", groups.getExpandableListAdapter().getGroup(0));
        // Group 3 is 广东省 because group 0 is 热门城市 and the provinces start at group 1, so index 2 of
        // the province list becomes group 3.
        assertEquals("广东省", groups.getExpandableListAdapter().getGroup(3));
        groups.expandGroup(3);
        // The group must be expanded before its children have a flat position; child 0 is 广州市.
        int guangzhou = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0));
        clickRow(groups, guangzhou);
        assertTrue(cityPicker.isFinishing());
        Intent picked = shadowOf(cityPicker).getResultIntent();
        assertEquals("广州市", picked.getStringExtra("city"));
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, picked);
        assertEquals("广州市", text(search, R.id.mycar_tv_city));

        // 在广州市里搜：有坐标的地点返回地址和经纬度
        ListView hits = type(search, "广州塔");
        assertEquals(1, hits.getAdapter().getCount());
        assertEquals("广州塔", row(hits, 0));
        clickRow(hits, 0);
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("广州市海珠区阅江西路222号", result.getStringExtra("address"));
        // Latitude and longitude come back as strings under lati and logi.
        assertEquals("23.112223", result.getStringExtra("lati"));
        assertEquals("113.331084", result.getStringExtra("logi"));
    }

    @Test
    public void aPlaceWithoutAddressReturnsItsName() throws Exception {
        MyCarAddMapAddrActivity search = openSearch();
        click(search.findViewById(R.id.ll_city));
        // Skips the picker screen and hands back a city result directly.
        shadowOf(search).receiveResult(nextStarted(search), Activity.RESULT_OK, new Intent().putExtra("city", "广州市"));

        // 地址为空的地点以名称作地址
        ListView hits = type(search, "珠江新城");
        clickRow(hits, 0);
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("珠江新城", result.getStringExtra("address"));
        assertEquals("23.125087", result.getStringExtra("lati"));
    }

    @Test
    public void searchRefusesPlacesWithoutCoordinatesAndKeepsHitsWhenNothingIsFound() throws Exception {
        MyCarAddMapAddrActivity search = openSearch();
        // 搜索的是显示的城市：北京市里没有广州的地点
        type(search, "广州塔");
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());

        ListView hits = type(search, "仓库");
        assertEquals(1, hits.getAdapter().getCount());
        assertEquals("建国门外仓库", row(hits, 0));
        clickRow(hits, 0);
        // A hit without coordinates raises this toast and leaves the search open with no result
        // set.
        assertEquals("您选择的地址无法在地图上准确定位，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        assertNull(shadowOf(search).getResultIntent());

        // 没找到时保留上一次的结果
        type(search, "不存在的地方");
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        // hits is the same list as before, and its rows are unchanged after the failed search.
        assertEquals("建国门外仓库", row(hits, 0));

        // 取消清空输入，用空关键字搜出城市里所有地点
        click(search.findViewById(R.id.mycar_tv_cancel));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hits.getAdapter().getCount() == 6;
            }
        });
        assertEquals("天安门", row(hits, 0));
    }

    // ---------------------------------------------------------------- 我的位置

    @Test
    public void myLocationMapMovesToTheFixOnce() throws Exception {
        // The value is latitude, longitude, accuracy and city, matching the fields the assertions
        // below read back.
        System.setProperty(LocationClient.PROPERTY, "23.1291,113.2644,25,广州市");
        ChooseAddressActivity activity = start(ChooseAddressActivity.class, new Intent());
        final BaiduMap map = ((MapView) activity.findViewById(R.id.mMap)).getMap();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The map status appears once the first fix has moved the map.
                return map.getMapStatus() != null;
            }
        });
        assertEquals(23.1291, map.getLocationData().latitude, 1e-9);
        assertEquals(113.2644, map.getLocationData().longitude, 1e-9);
        assertEquals(25f, map.getLocationData().accuracy, 0f);
        assertEquals(23.1291, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(113.2644, map.getMapStatus().target.longitude, 1e-9);
        // The first fix centres the map on the fix at zoom 18.
        assertEquals(18f, map.getMapStatus().zoom, 0f);

        // 后来的定位只更新位置点，地图不再移动
        System.setProperty(LocationClient.PROPERTY, "23.2000,113.3000,40,广州市");
        // Restarting the client makes it read the new property and deliver a second fix.
        activity.mLocClient.start();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getLocationData().latitude == 23.2;
            }
        });
        assertEquals(40f, map.getLocationData().accuracy, 0f);
        // The second fix moves only the location dot; the map's target keeps the first fix.
        assertEquals(23.1291, map.getMapStatus().target.latitude, 1e-9);
    }
}
