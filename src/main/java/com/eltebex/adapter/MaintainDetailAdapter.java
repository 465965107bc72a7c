/*
 * Lists the parts of an order in a ListView, one row per part showing its model as the title and
 * its number as the content. setmDatas hands in the parts list, which must be set before the list
 * view first asks for a count because every adapter method reads it directly. Recycled rows keep
 * their two text views in a holder stored as the row's tag.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.Order;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemMaintainDetailBinding;

import java.util.List;

public class MaintainDetailAdapter extends BaseAdapter {

    /**
     * This is the caller's list, kept by reference; it stays null until setmDatas is called.
     */
    private List<Order.Body.PartsList> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public MaintainDetailAdapter(Context context){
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
        // A row is inflated only when none is offered for reuse; otherwise the stored holder is
        // read back from the tag.
        if (view == null){
            vh = new ViewHolder();
            ItemMaintainDetailBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_maintain_detail, null, false);
            view = binding.getRoot();
            vh.tv_name = binding.tvTitle;
            vh.tv_content = binding.tvContent;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        // Both fields are written on every bind, so a recycled row never keeps values from its
        // previous part.
        vh.tv_name.setText(mDatas.get(i).getFmodel());
        vh.tv_content.setText(mDatas.get(i).getFnum());

        return view;
    }

    /**
     * The list view is not notified by this call; notifyDataSetChanged must follow.
     */
    public void setmDatas(List<Order.Body.PartsList> mDatas) {
        this.mDatas = mDatas;
    }

    private class ViewHolder{
        public TextView tv_name;
        public TextView tv_content;
    }
}
