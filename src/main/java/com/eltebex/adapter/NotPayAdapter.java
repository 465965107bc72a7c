/*
 * Shows NotPay records in a ListView, one row per record with its creation date and a type label
 * derived from a code. The list comes from setmDatas and must be set before the list view asks for
 * a count, because all adapter methods read it without checking for null. Rows are reused through
 * a holder kept in each row's tag, so the child views are looked up only when a row is first
 * inflated.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.NotPay;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemNotPayBinding;

import java.util.ArrayList;

public class NotPayAdapter extends BaseAdapter {

    /**
     * The list is kept by reference rather than copied and stays null until setmDatas is called.
     */
    private ArrayList<NotPay> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public NotPayAdapter(Context context){
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // When no recycled row is passed in, one is inflated and its holder is attached for later
        // reuse.
        if (view == null){
            vh = new ViewHolder();
            ItemNotPayBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_not_pay, null, false);
            view = binding.getRoot();
            vh.tv_state = binding.tvState;
            vh.tv_date = binding.tvDate;
            vh.tv_type = binding.tvType;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        vh.tv_date.setText(mDatas.get(i).getCreateDate());
        // "0" shows the machine-repair label and "1" the upgrade label; anything else, e.g. "3",
        // shows the inspection-and-upkeep label. The code must be non-null.
        if(mDatas.get(i).getType().equals("0")){
            vh.tv_type.setText("机床维修");
        }else if(mDatas.get(i).getType().equals("1")){
            vh.tv_type.setText("升级改造");
        }else {
            vh.tv_type.setText("点检保养");
        }

        return view;
    }

    /**
     * Only the reference changes; call notifyDataSetChanged so the rows redraw.
     */
    public void setmDatas(ArrayList<NotPay> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_state;
        public TextView tv_date;
        public TextView tv_type;
    }

}
