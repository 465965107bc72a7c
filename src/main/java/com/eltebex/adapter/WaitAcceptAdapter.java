/*
 * Fills a list widget with one row per WaitAccept item, showing the item's creation date and a
 * label chosen from its type code. The list comes in through setmDatas and is read on every count,
 * item and view call, so it must be set before the adapter is attached. Rows are inflated from a
 * data-bound layout once, then reused through a holder kept in the view's tag.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.WaitAccept;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemWaitAcceptBinding;

import java.util.ArrayList;

/**
 * 类说明：待受理adapter
 */
public class WaitAcceptAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and null until setmDatas runs, which getCount relies on.
     */
    private ArrayList<WaitAccept> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public WaitAcceptAdapter(Context context) {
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
        // The position serves as the id, so ids move when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            ItemWaitAcceptBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_wait_accept, null, false);
            convertView = binding.getRoot();
            holder.tv_state = binding.tvState;
            holder.tv_date = binding.tvDate;
            holder.tv_type = binding.tvType;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_date.setText(mDatas.get(position).getCreateDate());
        // Only "0" and "1" get their own labels; every other code falls to the third label. A null
        // type throws here.
        if (mDatas.get(position).getType().equals("0")) {
            holder.tv_type.setText("机床维修");
        } else if (mDatas.get(position).getType().equals("1")) {
            holder.tv_type.setText("升级改造");
        } else {
            holder.tv_type.setText("点检保养");
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView tv_date;
        public TextView tv_state;
        public TextView tv_type;
    }

    public void setmDatas(ArrayList<WaitAccept> mDatas) {
        this.mDatas = mDatas;
    }
}
