/*
 * Shows province names with one row marked as selected. getView compares each position with
 * selectId, paints the matching row grey and makes every other row transparent. The caller sets
 * the names with setmDatas, then on each pick calls setSelectId and notifyDataSetChanged so the
 * visible rows redraw. The selection is stored as a position rather than a name, so after the list
 * is replaced it marks whichever province now sits at that position.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Province list of the region picker. The row chosen with setSelectId is highlighted; call
 * notifyDataSetChanged afterwards.
 */
public class ProvinceAdapter extends BaseAdapter {

    private ArrayList<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    // 选中的行, -1 表示没有
    private int selectId = -1;

    public ProvinceAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so nothing is drawn until names are set.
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
            // The parent supplies layout params only; attachToRoot is false because the list view
            // adds the row.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mDatas.get(position));
        // Both branches set the background, because rows are reused.
        if (position == selectId) {
            convertView.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_name;
    }

    /**
     * Keeps the caller's list by reference; null shows no rows.
     */
    public void setmDatas(ArrayList<String> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Takes a row position, and -1 or any value outside 0 to getCount()-1 highlights no row. For
     * example, setSelectId(2) followed by notifyDataSetChanged turns the third row grey.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
