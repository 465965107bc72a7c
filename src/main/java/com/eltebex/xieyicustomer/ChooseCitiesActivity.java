/*
 * Two-level picker that returns a province and a city to the caller. init reads Baidu's offline
 * city list once, building a list of province names and a map from each record's index to its city
 * names, then fills the province list. Picking a province highlights it and, the first time,
 * animates the city list open to half the screen width before giving it an adapter; later picks
 * only swap the city data. Picking a city sends both names back with RESULT_OK and finishes.
 */
package com.eltebex.xieyicustomer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.eltebex.adapter.CityAdapter;
import com.eltebex.adapter.ProvinceAdapter;
import com.eltebex.xieyicustomer.databinding.ActivityChooseCitiesBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCitiesActivity extends BaseActivity {
    private ActivityChooseCitiesBinding binding;
    private ArrayList<String> mProvinces;
    private String mCity;
    private String mProvince;
    /**
     * Keyed by the record's index in the offline list, which is one more than the province's index
     * in mProvinces because record 0 is skipped.
     */
    private HashMap<Integer, ArrayList<String>> mDatas;
    /**
     * Reused as a scratch reference while building mDatas; each stored entry gets its own new
     * list.
     */
    private ArrayList<String> mCities;
    private CityAdapter cityAdapter;

    @Override
    public int bindlayout() {
        return R.layout.activity_choose_cities;
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding = (ActivityChooseCitiesBinding) binding;
    }

    @Override
    public void init() {
        initToolBar();

        mProvinces = new ArrayList<>();
        mDatas = new HashMap<>();
        //离线地图
        MKOfflineMap mOffline = new MKOfflineMap();
        mOffline.init(new MKOfflineMapListener() {
            @Override
            public void onGetOfflineMapState(int i, int i1) {

            }
        });
        //拿到所有城市集合
        ArrayList<MKOLSearchRecord> allCities = mOffline.getOfflineCityList();
        // Starts at 1, so the first offline record never becomes a province and every index shifts
        // by one: record 3 becomes mProvinces[2] and is stored under key 3.
        for (int i = 1; i < allCities.size(); i++) {
            mProvinces.add(allCities.get(i).cityName);
            // Type 1 records contribute their child cities and type 2 records are stored as their
            // own single city; records of any other type are listed as provinces but get no mDatas
            // entry.
            if (allCities.get(i).cityType == 1) {
                ArrayList<MKOLSearchRecord> mChildCities = allCities.get(i).childCities;
                mCities = new ArrayList<>();
                for (MKOLSearchRecord mChildCity : mChildCities) {
                    mCities.add(mChildCity.cityName);
                }
                mDatas.put(i, mCities);
            } else if (allCities.get(i).cityType == 2) {
                mCities = new ArrayList<>();
                mCities.add(allCities.get(i).cityName);
                mDatas.put(i, mCities);
            }
        }
        // The offline map object is only needed to read the list, so it is released right away.
        mOffline.destroy();
        //实现adapter
        final ProvinceAdapter adapter = new ProvinceAdapter(mContext);
        adapter.setmDatas(mProvinces);
        binding.mProvince.setAdapter(adapter);
        //item 点击事件
        binding.mProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                mProvince = mProvinces.get(position);
                // The adapter is given the clicked position and redrawn so the selection shows.
                adapter.setSelectId(position);
                adapter.notifyDataSetChanged();
                // The opening animation runs only while the city list is GONE; once it is visible
                // a click just replaces the adapter data.
                if (binding.mCity.getVisibility() == View.GONE) {
                    // Width runs from 0 to half of mWidth, which is still 0 if
                    // onWindowFocusChanged has not run yet.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mWidth / 2);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams lp = binding.mCity.getLayoutParams();
                            lp.width = value;
                            binding.mCity.setLayoutParams(lp);
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Made visible at the start so the growing width can be seen.
                            binding.mCity.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The adapter is created only when the animation ends; province clicks
                            // during the animation find cityAdapter null and skip the data swap.
                            cityAdapter = new CityAdapter(mContext);
                            //动画期间又点了别的省份时，取最后点的省份
                            cityAdapter.setmDatas(mDatas.get(mProvinces.indexOf(mProvince) + 1));
                            binding.mCity.setAdapter(cityAdapter);

                        }
                    });
                    valueAnimator.start();
                } else if (cityAdapter != null) {
                    // position + 1 turns the list position back into its mDatas key: clicking the
                    // third province (position 2) loads key 3.
                    cityAdapter.setmDatas(mDatas.get(position + 1));
                    cityAdapter.notifyDataSetChanged();
                }
                //城市item 点击事件
                binding.mCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int cityPosition, long id) {
                        // The city listener is replaced on every province click, so position is
                        // always the most recently clicked province, converted to a key the same
                        // way.
                        mCity = mDatas.get(position + 1).get(cityPosition);
                        Intent intent = new Intent();
                        intent.putExtra("province", mProvince);
                        intent.putExtra("city", mCity);
                        // The caller reads the names from the extras "province" and "city".
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });

    }

    @Override
    public void click(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initToolBar() {
        // The toolbar comes from an included layout; its own title is blanked and tvTitle shows
        // the screen name instead.
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("地区选择");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);
    }
}
