package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.PactConfirmed;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemPactConfirmedBinding;

import java.util.ArrayList;

/**
 * List adapter for contract-confirmed orders. setmDatas must be called first, since the count and
 * every row read mDatas.
 */
public class PactConfirmAdapter extends BaseAdapter {

    private ArrayList<PactConfirmed> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public PactConfirmAdapter(Context context){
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
        // The position serves as the id, so ids are not stable across changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A view is only inflated when none is recycled. Otherwise its tagged holder is reused.
        if (view == null){
            vh = new ViewHolder();
            ItemPactConfirmedBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_pact_confirmed, null, false);
            view = binding.getRoot();
            vh.tv_state = binding.tvState;
            vh.tv_date = binding.tvDate;
            vh.tv_type = binding.tvType;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        vh.tv_date.setText(mDatas.get(i).getCreateDate());
        // "0" shows machine tool repair and "1" shows upgrade. All other values show inspection
        // and maintenance. The type must be non-null.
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
     * Holds the list by reference. The caller must notify the adapter after changes.
     */
    public void setmDatas(ArrayList<PactConfirmed> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_state;
        public TextView tv_date;
        public TextView tv_type;
    }

}
