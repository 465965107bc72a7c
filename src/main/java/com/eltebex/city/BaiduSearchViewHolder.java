/*
 * Plain holder for one image view and two text views of a list row.
 */
package com.eltebex.city;

import android.widget.ImageView;
import android.widget.TextView;

public class BaiduSearchViewHolder {
	public ImageView iv1;
	public TextView tv1;
	public TextView tv2;
}
