/*
 * Drives a RecyclerView of photo tiles built from Extras entries. Each entry shows either a bitmap
 * held in memory or, when it has a server path, an image fetched by the Universal Image Loader
 * singleton from that path under the picture base URL. A tap on a tile passes the tile's position
 * and the whole list to the listener registered through setOnItemClickListener. That listener must
 * be set before any tile is tapped.
 */
package com.eltebex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltebex.bean.Extras;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PactAdapter extends RecyclerView.Adapter<PactAdapter.PactViewHolder>{

    /**
     * The list passed to the constructor or to setmDatas, kept by reference.
     */
    private ArrayList<Extras> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private ImageLoader mLoader;

    private PactAdapter.OnItemClickListener listener;

    public PactAdapter(ArrayList<Extras> datas,Context context){
        mDatas = datas;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The shared ImageLoader instance; it must have been initialised elsewhere before
        // displayImage runs.
        mLoader = ImageLoader.getInstance();
    }

    @Override
    public PactAdapter.PactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attach set to false gives the tile the RecyclerView's
        // layout params, and the RecyclerView attaches the tile itself.
        View view = mInflater.inflate(R.layout.list_photo_layout,parent,false);
        return new PactAdapter.PactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PactAdapter.PactViewHolder holder, final int position) {

        // Local bitmap when no server path is set, otherwise load from the server
        if (TextUtils.isEmpty(mDatas.get(position).getmPaths())){
            // A recycled holder may still have a server load running for its previous entry
            mLoader.cancelDisplayTask(holder.ivPhoto);
            holder.ivPhoto.setImageBitmap(mDatas.get(position).getmBitmaps());
        }else {
            // The stored path is appended to the base URL, so a path of "a.jpg" loads PICTURE_URL
            // followed by "a.jpg".
            mLoader.displayImage(UrlConstant.PICTURE_URL + mDatas.get(position).getmPaths(),holder.ivPhoto);
        }

        // Each bind replaces the tile's previous listener, and the new listener captures the
        // position as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,mDatas);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The class is static so holders keep no reference to the adapter.
     */
    public static class PactViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPhoto;

        public PactViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ArrayList<Extras> data);
    }

    /**
     * Only the reference is replaced; getItemCount reads the new list, but the RecyclerView
     * redraws only after it is notified.
     */
    public void setmDatas(ArrayList<Extras> mDatas) {
        this.mDatas = mDatas;
    }
}
