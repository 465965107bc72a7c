/*
 * Lists question-and-answer pairs, with each item_problems row showing a Problems title above its
 * content. The list comes from setmDatas and is kept by reference, so getCount and getView see
 * whatever the caller's list holds at the time of each call.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltebex.bean.Problems;
import com.eltebex.xieyicustomer.R;

import java.util.ArrayList;

/**
 * Common questions with their answers. setmDatas must be called before display.
 */
public class ProblemsAdapter extends BaseAdapter {

    private ArrayList<Problems> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public ProblemsAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // There is no null check, so reading the count before setmDatas throws a
        // NullPointerException.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // The parent supplies layout params only; the list view attaches the row itself.
            convertView = mInflater.inflate(R.layout.item_problems, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            // The holder in the tag saves both lookups when this row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are rewritten on every call, so a reused row never keeps an old question or
        // answer.
        holder.tv_title.setText(mDatas.get(position).getTitle());
        holder.tv_content.setText(mDatas.get(position).getContent());
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_title;
        public TextView tv_content;
    }

    /**
     * Keeps the caller's list by reference; call notifyDataSetChanged after replacing or editing
     * it.
     */
    public void setmDatas(ArrayList<Problems> mDatas) {
        this.mDatas = mDatas;
    }
}
