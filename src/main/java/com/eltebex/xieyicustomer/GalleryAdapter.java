/*
 * Serves a fixed list of ImageViews as ViewPager pages. Each page key is the ImageView itself,
 * attached to the container when the page is created and detached when it is destroyed.
 */
package com.eltebex.xieyicustomer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** 类说明：首页广告条 */
public class GalleryAdapter extends PagerAdapter {

    /**
     * One page per image, kept by reference; each view is added when its page is created and
     * removed when it is destroyed.
     */
    private ArrayList<ImageView> mImgs;

    public GalleryAdapter(ArrayList<ImageView> imgs) {
        mImgs = imgs;
    }

    @Override
    public int getCount() {
        return mImgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the same instance, because instantiateItem returns the view itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = mImgs.get(position);
        // destroyItem must have detached this view before its position is created again; otherwise
        // the view would still have a parent when it is added here.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
