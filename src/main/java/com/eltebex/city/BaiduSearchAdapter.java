/*
 * Turns Tujingdian search results into item_baidu_search rows, putting the place name in tv1 and
 * the address in tv2, while iv1 keeps the layout's own image. The caller supplies the results with
 * setmDatas. Rows are reused through the holder kept in each row's tag.
 */
package com.eltebex.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltebex.xieyicustomer.R;

import java.util.List;

/**
 * Address search results: place name and address per row. Row i is list entry i.
 */
public class BaiduSearchAdapter extends BaseAdapter {

	/**
	 * Null until setmDatas is called; attaching the adapter first makes getCount throw.
	 */
	private List<Tujingdian> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public BaiduSearchAdapter(Context context) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		BaiduSearchViewHolder holder;
		if (null == convertView) {
			holder = new BaiduSearchViewHolder();
			// The parent supplies layout params only; attachToRoot is false because the list view
			// adds the row.
			convertView = mInflater.inflate(R.layout.item_baidu_search, parent, false);
			holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			// Keeping the looked-up views in the tag lets a reused row skip the three findViewById
			// calls.
			convertView.setTag(holder);
		} else {
			holder = (BaiduSearchViewHolder) convertView.getTag();
		}
		// Name and address are set on every call, so a reused row shows the current result; a null
		// value shows an empty line.
		holder.tv1.setText(mDatas.get(position).getName());
		holder.tv2.setText(mDatas.get(position).getAddress());
		return convertView;
	}

	/**
	 * Keeps the caller's list by reference; call notifyDataSetChanged after replacing it.
	 */
	public void setmDatas(List<Tujingdian> mDatas) {
		this.mDatas = mDatas;
	}
}
