/*
 * Shows one or more images full-screen in a swipeable pager with an "n/total" page label. The
 * intent extras choose the source: a list of Extras objects, a list of server paths, or one local
 * file path when position is -1. Server images are loaded asynchronously through the shared
 * ImageLoader, which toggles a single wait indicator. getViews must run before init, because init
 * uses the binding and loader that getViews sets up.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.eltebex.adapter.ImageSearchAdapter;
import com.eltebex.bean.Extras;
import com.eltebex.util.UrlConstant;
import com.eltebex.util.Utils;
import com.eltebex.xieyicustomer.databinding.ActivityImageLoadBinding;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ImageLoadActivity extends BaseActivity {

    /**
     * Layout binding; it is null until getViews assigns it, and every view access in init goes
     * through it.
     */
    private ActivityImageLoadBinding ilb;
    /**
     * One inflated page per image, handed to ImageSearchAdapter in page order.
     */
    private ArrayList<View> mViews;
    /**
     * Comes from the "path" extra; each entry is a server-relative path, or a local file path in
     * the single-image case.
     */
    private ArrayList<String> mPaths;
    /**
     * Comes from the "paths" extra; when it is present, it takes priority over mPaths as the image
     * source.
     */
    private ArrayList<Extras> mDatas;
    private ImageSearchAdapter adapter;
    /**
     * Start page index; -1 marks the single local-image mode.
     */
    private int position;
    private ImageLoader mLoader;

    /**
     * getSerializable returns null when "paths" is absent, and that null mDatas is what routes
     * init to the mPaths branches.
     */
    @Override
    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        position = bundle.getInt("position");
        mPaths = bundle.getStringArrayList("path");
        mDatas = (ArrayList<Extras>) bundle.getSerializable("paths");
    }

    /**
     * Only the toolbar back icon is registered with this listener, so all other view ids are
     * ignored.
     */
    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_image_load;
    }

    /**
     * Registers this activity as the back icon's click listener, which is why click only checks
     * iv_back; it also caches the ImageLoader singleton for init.
     */
    @Override
    public void getViews(ViewDataBinding binding) {
        ilb = (ActivityImageLoadBinding) binding;
        setToolBarStyle(ilb.include.mToolBar);
        ilb.include.mToolBar.setTitle("");
        ilb.include.tvTitle.setText("图片预览");
        ilb.include.ivBack.setImageResource(R.mipmap.back);
        ilb.include.ivBack.setOnClickListener(this);
        setSupportActionBar(ilb.include.mToolBar);
        mLoader = ImageLoader.getInstance();
    }

    /**
     * Picks one of three branches: Extras list, local single image, or server path list. It fills
     * mViews before building the adapter, so the pager receives every page at once.
     */
    @Override
    public void init() {
        mViews = new ArrayList<>();
        if (mDatas == null) {
            if (position == -1) {
                // a single local image
                View view = getLayoutInflater().inflate(R.layout.item_image_search, null);
                ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                // Unlike the other branches, no PICTURE_URL prefix is added; the path is decoded
                // directly as a local file.
                iv_img.setImageBitmap(Utils.decodeBitmap(mPaths.get(0)));
                mViews.add(view);
                adapter = new ImageSearchAdapter(mViews);
                ilb.mPager.setAdapter(adapter);
                // Only one page exists, so the label is fixed and no page-change listener is
                // needed.
                ilb.tvPage.setText("1/1");
            } else {
                for (int i = 0; i < mPaths.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.item_image_search, null);
                    final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                    // The full URL is PICTURE_URL concatenated with the stored path. All pages
                    // share one wait indicator, so with several pages its visibility follows
                    // whichever load callback fired last.
                    mLoader.displayImage(UrlConstant.PICTURE_URL + mPaths.get(i), iv_img, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            ilb.wait.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // The Snackbar is anchored to the view passed to the callback, which
                            // is the page's ImageView.
                            Snackbar.make(view, "图片加载失败", Snackbar.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            ilb.wait.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    mViews.add(view);
                }
                adapter = new ImageSearchAdapter(mViews);
                ilb.mPager.setAdapter(adapter);
                // The page-change listener is added after this jump, so the starting label must be
                // set by hand on the next line.
                ilb.mPager.setCurrentItem(position, true);
                // With position 2 and five paths, the label reads "3/5".
                ilb.tvPage.setText((position + 1) + "/" + mPaths.size());
                ilb.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The parameter shadows the position field, so the label follows the
                        // callback's index while the field keeps the start page.
                        ilb.tvPage.setText((position + 1) + "/" + mPaths.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } else {
            // Same flow as the path branch, but each URL takes its path from Extras.getmPaths and
            // the totals use mDatas.size().
            for (int i = 0; i < mDatas.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_image_search, null);
                final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                mLoader.displayImage(UrlConstant.PICTURE_URL + mDatas.get(i).getmPaths(), iv_img, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        ilb.wait.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        Snackbar.make(view, "图片加载失败", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        ilb.wait.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
                mViews.add(view);
            }
            adapter = new ImageSearchAdapter(mViews);
            ilb.mPager.setAdapter(adapter);
            ilb.mPager.setCurrentItem(position, true);
            // Example: position 0 with four Extras entries shows "1/4".
            ilb.tvPage.setText((position + 1) + "/" + mDatas.size());
            ilb.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ilb.tvPage.setText((position + 1) + "/" + mDatas.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
