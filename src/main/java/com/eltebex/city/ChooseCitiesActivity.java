/*
 * Builds a two-level city list from the map SDK's offline city data and returns the tapped city
 * name as the activity result under the key "city". In init, the hot-city names form group 0. Each
 * later offline record becomes one group, whose children are its child cities or just itself.
 * Groups and children line up through mDatas, which is keyed by the same index as mGroupCities.
 * The offline map object is created, read and destroyed within init, before the adapter is built.
 */
package com.eltebex.city;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.eltebex.xieyicustomer.BaseActivity;
import com.eltebex.xieyicustomer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCitiesActivity extends BaseActivity implements MKOfflineMapListener {

	private ExpandableListView list;
	private ArrayList<String> mGroupCities;
	private ArrayList<String> mHotCities;
	private ArrayList<String> mCities;
	/**
	 * Maps group position to child names. The adapter and the child-click handler both index it by
	 * group position, so each key must equal the position of the matching entry in mGroupCities.
	 */
	private HashMap<Integer, ArrayList<String>> mDatas;
	private ImageView forgetpsd_back;

	@Override
	public void getIntentData(Intent intent) {
		useDataBinding = false;
	}

	@Override
	public void click(int viewId) {
		if (viewId == R.id.forgetpsd_back) {
			finish();
		}
	}

	@Override
	public Activity bindActivity() {
		return null;
	}

	@Override
	public int bindlayout() {
		return R.layout.choose_cities;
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

		list = (ExpandableListView) findViewById(R.id.list);

		mGroupCities = new ArrayList<String>();
		mHotCities = new ArrayList<String>();
		mDatas = new HashMap<Integer, ArrayList<String>>();

		// The offline map must be initialised before the hot and offline city lists are read, and
		// it is destroyed once both have been copied into plain strings.
		MKOfflineMap mkOfflineMap = new MKOfflineMap();
		mkOfflineMap.init(this);
		ArrayList<MKOLSearchRecord> hotCityList = mkOfflineMap.getHotCityList();
		for (MKOLSearchRecord m : hotCityList) {
			mHotCities.add(m.cityName);
		}
		ArrayList<MKOLSearchRecord> offLineCityList = mkOfflineMap.getOfflineCityList();
		for (int i = 0; i < offLineCityList.size(); i++) {
			// The record at index 0 is not shown under its own name; its slot becomes the hot-city
			// group, so group 0 always holds mHotCities.
			if (i == 0) {
				mDatas.put(i, mHotCities);
				mGroupCities.add("热门城市");
			} else {
				mGroupCities.add(offLineCityList.get(i).cityName);
				// A type 1 record expands to its child city names. A type 2 record lists only
				// itself; for example, a type 2 record "X" at index 3 becomes group 3 with the
				// single child "X".
				if (offLineCityList.get(i).cityType == 1) {
					ArrayList<MKOLSearchRecord> ch = offLineCityList.get(i).childCities;
					// A new list is made for each group because mDatas keeps a reference to each
					// list it is given.
					mCities = new ArrayList<String>();
					for (MKOLSearchRecord m : ch) {
						mCities.add(m.cityName);
					}
					mDatas.put(i, mCities);

				} else if (offLineCityList.get(i).cityType == 2) {
					mCities = new ArrayList<String>();
					mCities.add(offLineCityList.get(i).cityName);
					mDatas.put(i, mCities);
				}
			}

		}
		mkOfflineMap.destroy();

		ChooseCitiesAdapter adapter = new ChooseCitiesAdapter(mGroupCities, mDatas, mContext);

		list.setAdapter(adapter);
		// Opens the hot-city group when the screen first appears.
		list.expandGroup(0);

		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition,
					long id) {

				Intent intent = new Intent();
				// Looks up the tapped name by group, then by child position, in the same map the
				// adapter was built from.
				intent.putExtra("city", mDatas.get(groupPosition).get(childPosition));
				setResult(RESULT_OK, intent);
				finish();
				// Returning false leaves the click unconsumed. The activity is already finishing
				// with the result set.
				return false;
			}
		});

	}

	@Override
	public void onGetOfflineMapState(int type, int state) {

	}

}
