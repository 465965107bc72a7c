/*
 * Fills a list widget with one row per WaitConfirmed item, showing state, date and type. A numeric
 * state picks the text, colour and image for each row. As in the accept list, the data list must
 * be set through setmDatas before any count or view call. Rows are inflated from a data-bound
 * layout once, then reused through a holder stored in the view's tag.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltebex.bean.WaitConfirmed;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemWaitConfirmedBinding;

import java.util.ArrayList;

public class WaitConfirmAdapter extends BaseAdapter {
    /**
     * Held by reference; edits to the caller's list show after the widget redraws.
     */
    private ArrayList<WaitConfirmed> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public WaitConfirmAdapter(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            ItemWaitConfirmedBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_wait_confirmed, null, false);
            convertView = binding.getRoot();
            holder.tv_state = binding.tvState;
            holder.tv_date = binding.tvDate;
            holder.tv_type = binding.tvType;
            holder.img = binding.img;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only state 2 gets the waiting text in orange with no image; every other state is shown
        // as not passed, with the cry-face image and red text.
        if(mDatas.get(position).getState()==2){//服务确认中
            // Image and colour are set on both branches because a reused row may still carry the
            // previous row's image and colour; resource 0 clears the image.
            holder.img.setImageResource(0);
            holder.tv_state.setText("等待确认服务");
            holder.tv_state.setTextColor(Color.parseColor("#fc9658"));
        }else {//服务确认不通过
            holder.img.setImageResource(R.mipmap.cryface);
            holder.tv_state.setText("服务确认不通过");
            holder.tv_state.setTextColor(Color.parseColor("#fc5867"));
        }
        holder.tv_date.setText(mDatas.get(position).getCreateDate());
        // Any code other than "0" or "1" gets the third label, and a null type throws.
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
        public ImageView img;
    }

    public void setmDatas(ArrayList<WaitConfirmed> mDatas) {
        this.mDatas = mDatas;
    }
}
