/*
 * Fills a grid with remote thumbnails: each cell is a list_photo_layout image, and the shared
 * ImageLoader fetches its picture from UrlConstant.PICTURE_URL followed by the stored path. The
 * caller must pass the paths with setmPaths before the grid asks for its count. The list is read
 * by reference at every call, so changes to it show after notifyDataSetChanged.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Attachment grid of the order detail screens. Each cell loads one server thumbnail path; grid
 * position i shows list entry i.
 */
public class ExtraGridAdapter extends BaseAdapter {

    /**
     * Null until setmPaths is called; attaching the adapter first makes getCount throw.
     */
    private ArrayList<String> mPaths;
    private LayoutInflater mInflater;
    private Context mContext;

    public ExtraGridAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is the list size, so an empty list gives an empty grid.
        return mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // The parent supplies layout params only; the grid attaches the cell itself, so
            // attachToRoot is false.
            convertView = mInflater.inflate(R.layout.list_photo_layout, parent, false);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            // The holder saved in the tag spares the lookup when this cell is reused.
            convertView.setTag(holder);
        } else {
            // On reuse only the holder is fetched; the image is set again below for the new
            // position.
            holder = (ViewHolder) convertView.getTag();
        }
        // 缩放图, the path carries its own leading separator
        ImageLoader.getInstance().displayImage(UrlConstant.PICTURE_URL + mPaths.get(position), holder.iv_photo);
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_photo;
    }

    /**
     * Server paths of the thumbnails, kept by reference.
     */
    public void setmPaths(ArrayList<String> mPaths) {
        this.mPaths = mPaths;
    }
}
