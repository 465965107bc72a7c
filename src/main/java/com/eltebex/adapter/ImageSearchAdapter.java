/*
 * Hands a ViewPager page views that the caller has already built. instantiateItem adds view i to
 * the container and returns that view as the page key, isViewFromObject matches keys by identity,
 * and destroyItem removes the view again.
 */
package com.eltebex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages for the image viewers. The views are made by the caller, one per page, and kept by
 * reference.
 */
public class ImageSearchAdapter extends PagerAdapter {

    private ArrayList<View> mViews;

    public ImageSearchAdapter(ArrayList<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so it must be out of the container when its page is
        // created; destroyItem keeps that true.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
