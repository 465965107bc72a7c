/*
 * Feeds a ListView of messages, each row with a title, a date, a detail text and a marker whose
 * visibility follows the message state. When the list set through setmDatas is empty, the adapter
 * reports one row and fills it with a welcome message stamped with the current time. getCount,
 * getItem and getView all branch on that same empty check, so they stay consistent with each
 * other. The list must be set before the list view first asks for a count.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.MainListInfo;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemMainBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainListAdapter extends BaseAdapter {

    /**
     * Held by reference and null until setmDatas is called.
     */
    private List<MainListInfo.Body.MessageList> mDatas;
    private LayoutInflater mInflater;


    public MainListAdapter(Context context){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // With no messages a single welcome entry is shown
    @Override
    public int getCount() {
        // For example, an empty list reports 1 row and a list of 3 reports 3 rows.
        return mDatas.size() == 0?1:mDatas.size();
    }

    // The welcome entry has no message behind it
    @Override
    public Object getItem(int position) {
        return mDatas.size() == 0?null:mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null){
            vh = new ViewHolder();
            // Passing the parent with attach set to false lets the row take its layout params from
            // the list without being added to it here.
            ItemMainBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_main, parent, false);
            convertView = binding.getRoot();
            vh.mTitle = binding.mTitle;
            vh.mDate = binding.mDate;
            vh.mShow = binding.mShow;
            vh.mInfo = binding.mInfo;
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        if(mDatas.size() == 0){
            // The date comes from the clock at bind time, so the welcome row's time can change
            // each time it is rebound.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = formatter.format(new Date(System.currentTimeMillis()));
            vh.mTitle.setText("系统消息");
            vh.mDate.setText(date);
            vh.mInfo.setText("欢迎您成功注册成为示例商城APP用户");
            vh.mShow.setVisibility(View.INVISIBLE);
        }else {
            vh.mTitle.setText(mDatas.get(position).getFtitle());
            vh.mDate.setText(mDatas.get(position).getCreateDate());
            // State "0" shows the marker, and any other state hides it. The View.INVISIBLE setting
            // keeps the marker's space in the row. The state must not be null.
            if (mDatas.get(position).getFstate().equals("0")){
                vh.mShow.setVisibility(View.VISIBLE);
            }else {
                vh.mShow.setVisibility(View.INVISIBLE);
            }
            vh.mInfo.setText(mDatas.get(position).getFdetail());
        }
        return convertView;
    }

    public void setmDatas(List<MainListInfo.Body.MessageList> mDatas) {
        this.mDatas = mDatas;
    }

    public class ViewHolder{
        public TextView mTitle;
        public TextView mDate;
        public TextView mShow;
        public TextView mInfo;
    }
}
