/*
 * Lists Operation records in a ListView, each row showing a fixed in-progress status, the creation
 * date and a type label. setmDatas provides the list and must be called before the list view asks
 * for a count, since every adapter method dereferences it. Rows are recycled, with a holder in
 * each row's tag keeping the three bound text views so they are looked up only once.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.Operation;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemWaitConfirmedBinding;

import java.util.ArrayList;

public class OperationAdapter extends BaseAdapter {

    /**
     * The list is held by reference and is null until setmDatas is called.
     */
    private ArrayList<Operation> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public OperationAdapter(Context context){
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
        // A new row is inflated only when the list view offers none to reuse.
        if (view == null){
            vh = new ViewHolder();
            ItemWaitConfirmedBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_wait_confirmed, null, false);
            view = binding.getRoot();
            vh.tv_state = binding.tvState;
            vh.tv_date = binding.tvDate;
            vh.tv_type = binding.tvType;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        // The same order-processing status text is written for every row, whatever the record
        // holds.
        vh.tv_state.setText("订单处理中");
        vh.tv_date.setText(mDatas.get(i).getCreateDate());
        // Code "0" shows the machine-repair label and "1" the upgrade label; any other code, such
        // as an empty string, shows the inspection-and-upkeep label. A null code cannot be handled
        // here.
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
     * Swapping the list does not refresh the view; notifyDataSetChanged is still needed.
     */
    public void setmDatas(ArrayList<Operation> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_state;
        public TextView tv_date;
        public TextView tv_type;
    }

}
