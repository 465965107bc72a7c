/*
 * Lists customer-service contacts in a ListView, each row showing a fixed avatar, the contact's
 * name and a call button. Tapping the call button opens the phone dialer with that contact's
 * number. The list is supplied through setmDatas and must be set before the list view asks for a
 * count. Rows are recycled via a holder stored in each row's tag, and the row's index is stored on
 * the call button so the shared click logic can find its contact.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltebex.bean.ServicePerson;
import com.eltebex.xieyicustomer.R;
import com.eltebex.xieyicustomer.databinding.ItemServiceBinding;

import java.util.List;

public class ServiceListAdapter extends BaseAdapter {

    /**
     * The list is kept by reference and is null until setmDatas is called.
     */
    private List<ServicePerson.Body.CustomerService> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ServiceListAdapter(Context context){
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setmDatas(List<ServicePerson.Body.CustomerService> mDatas) {
        this.mDatas = mDatas;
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
        // A row is inflated only when no recycled one is passed in.
        if (view == null){
            vh = new ViewHolder();
            ItemServiceBinding binding = DataBindingUtil.inflate(mInflater,
                    R.layout.item_service, null, false);
            view = binding.getRoot();
            vh.iv_head = binding.ivHead;
            vh.tv_name = binding.tvName;
            vh.iv_call = binding.ivCall;
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }

        // Every contact gets the same avatar image, whatever the data holds.
        vh.iv_head.setImageResource(R.mipmap.ser_male);
        vh.tv_name.setText(mDatas.get(i).getFname());
        // The index is rewritten on every bind, so a recycled button always points at the contact
        // it currently shows.
        vh.iv_call.setTag(i);
        vh.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read from the tag at click time, not captured, so it matches the
                // last bind.
                int index = (Integer) view.getTag();
                // ACTION_DIAL only opens the dialer with the number filled in. For example, a
                // number of "123" becomes the URI "tel:123".
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+mDatas.get(index).getFtel()));
                // This flag allows the dialer to start when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    public class ViewHolder{
        public ImageView iv_head;
        public TextView tv_name;
        public ImageView iv_call;
    }
}
