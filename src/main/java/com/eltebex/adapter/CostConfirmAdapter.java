/*
 * Lists CostConfirmed records in a ListView, one row per record showing its creation date and a
 * type label chosen from the record's type code. setmDatas supplies the list and has to be called
 * before the list view is shown, because every adapter method reads the list without a null check.
 * Recycled rows keep their bound views in a holder stored as the row's tag, so each row is bound
 * by reusing those views.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.CostConfirmed;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemCostConfirmedBinding;

import java.util.ArrayList;

public class CostConfirmAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, kept by reference; it is null until setmDatas is called.
     */
    private ArrayList<CostConfirmed> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public CostConfirmAdapter(Context context){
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
        // A fresh row is inflated only when the list view has none to recycle, and its holder goes
        // into the tag.
        if (view == null){
            vh = new ViewHolder();
            ItemCostConfirmedBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_cost_confirmed, null, false);
            view = binding.getRoot();
            vh.tv_state = binding.tvState;
            vh.tv_date = binding.tvDate;
            vh.tv_type = binding.tvType;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        vh.tv_date.setText(mDatas.get(i).getCreateDate());
        // "0" maps to the machine-repair label and "1" to the upgrade label; every other code, for
        // example "5", shows the inspection-and-upkeep label. A null type cannot be handled here.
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
     * Replacing the list does not notify the list view; notifyDataSetChanged must follow.
     */
    public void setmDatas(ArrayList<CostConfirmed> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_state;
        public TextView tv_date;
        public TextView tv_type;
    }

}
