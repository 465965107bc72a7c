/*
 * Shows the bitmaps of the caller's Extras list in a grid, one list_photo_layout cell per entry,
 * with getmBitmaps giving the picture. The list comes in through the constructor and is never
 * copied, so entries the caller adds or removes appear after notifyDataSetChanged. Cell i always
 * shows entry i.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltebex.bean.Extras;
import com.eltebex.xieyicustomer.R;

import java.util.ArrayList;

/**
 * Attachment grid of the request forms: one local thumbnail per entry, no extra cells.
 */
public class GridViewAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference: the caller adds and removes entries and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Extras> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public GridViewAdapter(Context context, ArrayList<Extras> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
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
            // The parent supplies layout params only; the grid adds the cell itself.
            convertView = mInflater.inflate(R.layout.list_photo_layout, parent, false);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bitmap is set on every call, reused cell or not, so a recycled cell never keeps an
        // earlier picture; a null bitmap leaves the cell blank.
        holder.iv_photo.setImageBitmap(mDatas.get(position).getmBitmaps());
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_photo;
    }
}
