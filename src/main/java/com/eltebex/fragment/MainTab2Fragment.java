/*
 * Offers three service entries as tappable layouts, each opening its own screen for repair,
 * upgrade or maintenance. The fragment is the click listener for all three and routes each click
 * by view id.
 */
package com.eltebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltebex.xieyicustomer.MainTainAcitivity;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.RepairActivity;
import com.eltebex.xieyicustomer.UpdateActivity;

/**
 * 主界面第二个导航栏
 */

public class MainTab2Fragment extends Fragment implements View.OnClickListener {

    private LinearLayout mFix;
    private LinearLayout mUpdate;
    private LinearLayout mMainTain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to its
        // container.
        View view = inflater.inflate(R.layout.fragment_main_tab2, container, false);
        initView(view);
        return view;
    }

    /**
     * One listener serves all three layouts, so onClick has to tell them apart by view id.
     */
    private void initView(View view) {
        mFix = (LinearLayout) view.findViewById(R.id.mFix);
        mUpdate = (LinearLayout) view.findViewById(R.id.mUpdate);
        mMainTain = (LinearLayout) view.findViewById(R.id.mMainTain);

        mFix.setOnClickListener(this);
        mUpdate.setOnClickListener(this);
        mMainTain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts its activity with no extras; a view id not listed here does nothing.
        switch (v.getId()){
            case R.id.mFix:// 维修
                Intent mFixIntent = new Intent();
                mFixIntent.setClass(getActivity(), RepairActivity.class);
                startActivity(mFixIntent);
                break;
            case R.id.mUpdate:// 改造
                Intent mUpdateIntent = new Intent();
                mUpdateIntent.setClass(getActivity(), UpdateActivity.class);
                startActivity(mUpdateIntent);
                break;
            case R.id.mMainTain:// 保养
                Intent mMainTainIntent = new Intent();
                mMainTainIntent.setClass(getActivity(), MainTainAcitivity.class);
                startActivity(mMainTainIntent);
                break;
        }
    }
}
