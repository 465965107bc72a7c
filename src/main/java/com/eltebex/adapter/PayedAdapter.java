package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.Payed;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemPayedBinding;

import java.util.ArrayList;

/**
 * List adapter for paid orders. setmDatas must run before display, since the count and each row
 * read mDatas.
 */
public class PayedAdapter extends BaseAdapter {

    private ArrayList<Payed> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public PayedAdapter(Context context){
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
        // The id equals the position, so it shifts when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Each row is inflated once and later reused through the holder kept in its tag.
        if (view == null){
            vh = new ViewHolder();
            ItemPayedBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_payed, null, false);
            view = binding.getRoot();
            vh.tv_state = binding.tvState;
            vh.tv_date = binding.tvDate;
            vh.tv_type = binding.tvType;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        vh.tv_date.setText(mDatas.get(i).getCreateDate());
        // Type "0" is machine tool repair and "1" is upgrade. Anything else falls to inspection
        // and maintenance. getType must be non-null.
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
     * The caller's list is kept by reference. Notify the adapter after changing it.
     */
    public void setmDatas(ArrayList<Payed> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_state;
        public TextView tv_date;
        public TextView tv_type;
    }

}
