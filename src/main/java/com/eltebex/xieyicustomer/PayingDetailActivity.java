/*
 * Shows the details of one order. init sets up the toolbar, a request queue and Gson, then
 * initData fetches the order using the id taken from the launching intent. On success the reply is
 * parsed into Order, and setTextView fills the screen from the first entry of its order list.
 * setTextView also stores the two contract path strings and only then registers the contract and
 * call click handlers. click later turns those comma-separated strings into image lists for
 * ImageLoadActivity, while initExtras and initList fill the accessory grid and the parts list;
 * onDestroy cancels and stops the queue.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltebex.adapter.ExtraGridAdapter;
import com.eltebex.adapter.MaintainDetailAdapter;
import com.eltebex.bean.Extras;
import com.eltebex.bean.Order;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityPayingDetailBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayingDetailActivity extends BaseActivity
{

    /**
     * Set by getViews and read by init and every later method, so init depends on getViews having
     * run first.
     */
    private ActivityPayingDetailBinding binding ;
    private RequestQueue queue;
    private String id;
    /**
     * Contract path strings from the first order entry; they stay null until the detail request
     * succeeds, and click shows a toast instead of opening images while they are empty.
     */
    private String xyPath;
    private String khPath;
    private Gson gson;
    /**
     * Filled by initExtras from the accessory string's alternating entries: even positions go to
     * the originals, odd positions to the thumbnails.
     */
    private ArrayList<String> mOriginalPaths;
    private ArrayList<String> mThumbnailPaths;
    @Override
    public void getIntentData(Intent intent)
    {
        // The launching intent must carry an "id" extra; initData sends no request when it is an
        // empty string.
        id = intent.getExtras().getString("id");
    }

    @Override
    public void click(int viewId)
    {
        if(viewId == R.id.iv_back)
        {
            finish();
        }else if(viewId == R.id.iv_call)
        {

            // Dials the technician number that setTextView put in tvStaffTel; ACTION_DIAL only
            // opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent( Intent.ACTION_DIAL,Uri.parse("tel:"+binding.tvStaffTel.getText().toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity(intent);

        }else if(viewId == R.id.tv_download)
        {
            //xyPath不为空时，显示协易合同的照片
            if(!TextUtils.isEmpty(xyPath))
            {
                final ArrayList<Extras> mExtras =new ArrayList<>();
                // The path string alternates entries, so stepping j by 2 keeps entries 0, 2, 4 and
                // so on; for "a,b,c,d" the viewer gets a and c. Each kept path becomes an Extras
                // with a null first argument, and the viewer opens at position 0.
                String []path =xyPath.split(",");
                for(int j=0;j<path.length;j+=2)
                {
                    mExtras.add(new Extras(null,path[j]));

                }
                Bundle data =new Bundle();
                data.putSerializable("paths",mExtras);
                data.putInt("position",0);
                skipToActivity(ImageLoadActivity.class,data);
            }else
            {
                Toast.makeText(mContext,"协易还未有合同",Toast.LENGTH_SHORT).show();
            }
        }else if(viewId==R.id.tv_upload)
        {

            if(!TextUtils.isEmpty(khPath))
            {
                final ArrayList<Extras> mExtras =new ArrayList<>();
                // Uses the same even-index selection as the download branch, applied to the
                // customer's own contract paths.
                String []path =khPath.split(",");
                for(int j=0;j<path.length;j+=2)
                {
                    mExtras.add(new Extras(null,path[j]));

                }
                Bundle data =new Bundle();
                data.putSerializable("paths",mExtras);
                data.putInt("position",0);
                skipToActivity(ImageLoadActivity.class,data);
            }else
            {
                Toast.makeText(mContext,"您还未上传合同",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Activity bindActivity()
    {
        return this;
    }

    @Override
    public int bindlayout()
    {
        return R.layout.activity_paying_detail;
    }

    @Override
    public void getViews(ViewDataBinding binding)
    {
        this.binding = (ActivityPayingDetailBinding) binding;
    }

    @Override
    public void init()
    {

        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("订单详情");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

        // One queue serves this screen; onDestroy cancels and stops it.
        queue = NoHttp.newRequestQueue();

        gson =new Gson();
        initData();
    }

    //得到数据
    private void initData()
    {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_DETAIL, RequestMethod.GET);
        // id was set in getIntentData; an empty id sends no request and leaves every view
        // unfilled.
        if(!id.isEmpty())
        {
            request.add("id",id);
            Logger(request.getParamKeyValues().values().toString());

            // The what value 1 only tags this request; none of the callbacks read it.
            queue.add(1, request, new OnResponseListener<JSONObject>()
            {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger("" + response);
                    Order order  = gson.fromJson(response.get().toString(),Order.class);
                    // A failed reply or an empty order list shows the server's msg and leaves the
                    // views unfilled; every later get(0) relies on this check to keep that index
                    // valid.
                    if(!order.isSuccess() || order.getBody().getOrderList().isEmpty())
                    {
                        Toast.makeText(mContext,order.getMsg(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //填充数据
                    setTextView(order);
                }


                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed request is only logged, so the user sees no message.
                    Logger("" + response);
                }

                @Override
                public void onFinish(int what) {

                }

            });
        }
    }

    private void setTextView(Order order)
    {
        // The status is always set to this fixed unpaid text, whatever the order holds.
        binding.tvState.setText("未付款");
        binding.tvDate.setText(order.getBody().getOrderList().get(0).getCreateDate());
        // Order type "0" keeps llType visible; "1" and any other value hide it and change
        // tvDetail's caption.
        if(order.getBody().getOrderList().get(0).getFordertype().equals("0"))
        {
            binding.tvType.setText( "机床维修");
        }else if(order.getBody().getOrderList().get(0).getFordertype().equals("1"))
        {
            binding.tvType.setText( "升级改造");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("生产线改造详细");
        }
        else
        {
            binding.tvType.setText( "点检保养");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("保养详细");
        }


        // An empty machine-type id leaves the row unset; "0" selects the cutting-machine label and
        // any other value the forging label.
        if(!TextUtils.isEmpty(order.getBody().getOrderList().get(0).getFmachtypeid()))
        {
            if(order.getBody().getOrderList().get(0).getFmachtypeid().equals("0"))
                binding.tvLeiXing.setText( "金切机床");
            else
                binding.tvLeiXing.setText( "锻压机床");
        }


        binding.tvPinPai.setText(order.getBody().getOrderList().get(0).getFbrandid());
        binding.tvModel.setText(order.getBody().getOrderList().get(0).getFmachineid());
        binding.tvSystem.setText(order.getBody().getOrderList().get(0).getFsysid());
        binding.tvVersion.setText(order.getBody().getOrderList().get(0).getFmodel());
        binding.tvContact.setText(order.getBody().getOrderList().get(0).getFcontacts());
        binding.tvTel.setText(order.getBody().getOrderList().get(0).getFtel());
        binding.tvArea.setText(order.getBody().getOrderList().get(0).getFarea());
        binding.tvAds.setText(order.getBody().getOrderList().get(0).getFaddress());
        binding.tvDescribe.setText(order.getBody().getOrderList().get(0).getFdescribe());
        binding.tvStaff.setText(order.getBody().getOrderList().get(0).getRname());
        binding.tvStaffTel.setText(order.getBody().getOrderList().get(0).getRtel());
        binding.tvInstruction.setText(order.getBody().getOrderList().get(0).getRemarks());
        binding.tvJishu.setText(order.getBody().getOrderList().get(0).getFskilljudge());
        binding.tvTaidu.setText(order.getBody().getOrderList().get(0).getFattrjudge());
        binding.tvWeihu.setText(order.getBody().getOrderList().get(0).getFrepaircosttotal());
        binding.tvPeijian.setText(order.getBody().getOrderList().get(0).getFpartscosttotal());
        // Saved for click; the handlers below are attached only after both paths are stored.
        xyPath = order.getBody().getOrderList().get(0).getFxycontract();//协易照片的路径
        khPath = order.getBody().getOrderList().get(0).getFcontract();//客户照片的路径

        binding.tvDownload.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.ivCall.setOnClickListener(this);
        //设置配件
        initExtras(order.getBody().getOrderList().get(0).getFaccessory());

        initList(order);
    }

    private void initList(Order order)
    {
        List<Order.Body.PartsList> partsList = order.getBody().getPartsList();
        MaintainDetailAdapter adapter =new MaintainDetailAdapter(mContext);
        adapter.setmDatas(partsList);
        binding.mList.setAdapter(adapter);
    }

    private void initExtras(String url)
    {
        // A null or empty accessory string leaves the grid without an adapter and both path lists
        // null.
        if(url!=null && !url.isEmpty())
        {
            String []path = url.split(",");
            mOriginalPaths =new ArrayList<>();
            mThumbnailPaths =new ArrayList<>();
            // For "o1,t1,o2,t2" the originals are o1,o2 and the thumbnails t1,t2; with an odd
            // count the last original has no thumbnail, so the grid shows one item fewer than the
            // viewer holds.
            for(int i=0;i<path.length;i++)
            {
                if(i%2==0)
                {
                    mOriginalPaths.add(path[i]);
                }
                else if(i%2==1)
                {
                    mThumbnailPaths.add(path[i]);
                }

            }

            ExtraGridAdapter adapter  = new ExtraGridAdapter(mContext);
            adapter.setmPaths(mThumbnailPaths);
            binding.extra.setAdapter(adapter);
            // The grid shows thumbnails, but a tap passes the full-size list as strings under key
            // "path" together with the tapped position, so both lists must stay in the same order.
            binding.extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //大图显示的路径应该为原路径
                    Bundle data =new Bundle();
                    data.putStringArrayList("path",mOriginalPaths);
                    data.putInt("position",position);
                    skipToActivity(ImageLoadActivity.class,data);
                }
            });
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // queue is null only if init never ran; cancelAll drops pending requests before stop shuts
        // the queue down.
        if(queue!=null)
        {
            queue.cancelAll();
            queue.stop();
        }
    }
}
