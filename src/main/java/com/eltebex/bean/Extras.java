/*
 * Pairs a bitmap with a path string; the bitmap is transient, so after Java serialization only the
 * path survives and the bitmap reads back as null.
 */
package com.eltebex.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/** 类说明：存放图片 */
public class Extras implements Serializable {
    private transient Bitmap mBitmaps;
    private String mPaths;

    public Extras(Bitmap mBitmaps, String mPaths) {
        this.mBitmaps = mBitmaps;
        this.mPaths = mPaths;
    }

    public Bitmap getmBitmaps() {
        return mBitmaps;
    }

    public void setmBitmaps(Bitmap mBitmaps) {
        this.mBitmaps = mBitmaps;
    }

    public String getmPaths() {
        return mPaths;
    }

    public void setmPaths(String mPaths) {
        this.mPaths = mPaths;
    }
}
