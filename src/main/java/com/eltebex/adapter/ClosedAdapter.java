/*
 * Shows Closed records in a ListView, one row per record with its creation date and a type label.
 * The owner passes the list in through setmDatas, and that call has to come before the list view
 * first asks for a count, because getCount, getItem and getView all read that list directly. Rows
 * are recycled: each row carries a holder of its bound text views as its tag, so the views are
 * looked up only once per inflated row.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.Closed;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemClosedBinding;

import java.util.ArrayList;

public class ClosedAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, and stays null until setmDatas is called.
     */
    private ArrayList<Closed> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;


    public ClosedAdapter(Context context) {
        mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null convertView means no row is free to reuse, so one is inflated and its holder is
        // stored as the tag for later reuse.
        if (convertView == null){
            vh = new ViewHolder();
            ItemClosedBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_closed, null, false);
            convertView = binding.getRoot();
            vh.tv_state = binding.tvState;
            vh.tv_date = binding.tvDate;
            vh.tv_type = binding.tvType;
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_date.setText(mDatas.get(position).getCreateDate());
        // Type "0" gets the machine-repair label and "1" gets the upgrade label. Any other value,
        // such as "2" or an empty string, falls through to the inspection-and-upkeep label. The
        // type must not be null.
        if(mDatas.get(position).getType().equals("0")){
            vh.tv_type.setText("机床维修");
        }else if(mDatas.get(position).getType().equals("1")){
            vh.tv_type.setText("升级改造");
        }else {
            vh.tv_type.setText("点检保养");
        }
        return convertView;
    }

    /**
     * Only the reference is swapped; the owner must call notifyDataSetChanged for the rows to
     * refresh.
     */
    public void setmDatas(ArrayList<Closed> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_state;
        public TextView tv_date;
        public TextView tv_type;
    }

}
