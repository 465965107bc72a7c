/*
 * Feeds city names to a list in the region picker, one built-in single-line text row per name. The
 * caller hands over the list with setmDatas and then refreshes the list view; getCount reads the
 * size of that same list object at each call, so later edits to it show after a refresh.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * City list of the region picker, one name per row.
 */
public class CityAdapter extends BaseAdapter {

    private ArrayList<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public CityAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never calls getItem or getView before
        // data has been set.
        return mDatas == null ? 0 : mDatas.size();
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
            // The parent is passed only for layout params; attachToRoot is false because the list
            // view adds the row itself.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(android.R.id.text1);
            // Storing the holder in the tag lets a reused row skip the findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mDatas.get(position));
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_name;
    }

    /**
     * Keeps the caller's list by reference; null (a province without cities) shows no rows.
     */
    public void setmDatas(ArrayList<String> mDatas) {
        this.mDatas = mDatas;
    }
}
