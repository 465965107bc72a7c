/*
 * Builds the rows of the orders tab list from ItemMainTab3 entries. Each item_main_tab row shows
 * an icon resource, a name and a count, all taken from the entry at the same position. The caller
 * gives the list with setmDatas, and the list view then pulls rows through getView. Inflated rows
 * are reused through the ViewHolder kept in each row's tag.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltebex.bean.ItemMainTab3;
import com.eltebex.xieyicustomer.R;

import java.util.ArrayList;

/**
 * Order-state rows of the orders tab: icon, name and count. Row i is list entry i.
 */
public class Item_main_tabAdapter extends BaseAdapter {

    /**
     * Null until setmDatas is called; attaching the adapter first makes getCount throw.
     */
    private ArrayList<ItemMainTab3> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public Item_main_tabAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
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
            // The parent supplies layout params only; attachToRoot is false because the list view
            // adds the row.
            convertView = mInflater.inflate(R.layout.item_main_tab, parent, false);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            // The tag carries the three looked-up views, so a reused row needs no further
            // findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getImgId must be a drawable resource id, because setImageResource resolves it from the
        // app's resources.
        holder.iv_icon.setImageResource(mDatas.get(position).getImgId());
        holder.tv_name.setText(mDatas.get(position).getTv_name());
        // All three views are set on every call, so a reused row keeps nothing from its previous
        // position.
        holder.tv_num.setText(mDatas.get(position).getTv_num());
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_num;
    }

    /**
     * Keeps the caller's list by reference; call notifyDataSetChanged after replacing it.
     */
    public void setmDatas(ArrayList<ItemMainTab3> mDatas) {
        this.mDatas = mDatas;
    }
}
