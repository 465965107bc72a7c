/*
 * Shows the details of one order that is waiting for acceptance. init sets up the toolbar, creates
 * the request queue and Gson, then calls initData, which fetches the order by the id taken from
 * the intent. A successful reply is parsed into an Order and handed to setTextView. setTextView
 * fills the labels from the first entry of the order list and passes the attachment string to
 * initExtras, which builds a thumbnail grid. Tapping a thumbnail opens ImageLoadActivity on the
 * full-size paths, and onDestroy cancels and stops the queue.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltebex.adapter.ExtraGridAdapter;
import com.eltebex.bean.Order;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityWaitAcceptDetailBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONObject;

public class WaitAcceptDetailActivity extends BaseActivity {

    private String id;
    private RequestQueue queue;
    private ActivityWaitAcceptDetailBinding binding;
    private Gson gson;
    /**
     * Both lists are filled together by initExtras from one string, so index n in each list refers
     * to the same attachment; they stay null when the order has no attachments.
     */
    private ArrayList<String> mOriginalPaths, mThumbnailPaths;

    @Override
    public void getIntentData(Intent mIntent) {
        // initData sends this value as the "id" parameter; if it is empty, no request is made at
        // all.
        id = mIntent.getExtras().getString("id");
    }

    @Override
    public void click(int viewId) {
        switch (viewId){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_wait_accept_detail;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        this.binding = (ActivityWaitAcceptDetailBinding) binding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        // The toolbar's own title is blanked so only the tvTitle text is shown as the heading.
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("订单详情");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);

        setSupportActionBar(binding.include.mToolBar);
        // queue and gson must exist before initData runs, because it uses both of them.
        queue = NoHttp.newRequestQueue();
        gson = new Gson();
        initData();
    }

    /**
     * 获取订单详情
     */
    private void initData(){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_DETAIL, RequestMethod.GET);
        // With an empty id nothing is fetched and the views keep their layout defaults.
        if(!id.isEmpty()){
            request.add("id", id);
            Logger(request.getParamKeyValues().values().toString());
            queue.add(1, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger(response+"");
                    Order order = gson.fromJson(response.get().toString(), Order.class);
                    // A reply marked unsuccessful, or one with an empty order list, only shows the
                    // server's msg and leaves the views unfilled; otherwise only the first order
                    // in the list is displayed.
                    if(!order.isSuccess() || order.getBody().getOrderList().isEmpty()){
                        Toast.makeText(mContext, order.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setTextView(order);
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Logger(response+"");
                }

                @Override
                public void onFinish(int what) {

                }
            });
        }
    }

    /**
     * 数据设置
     */
    private void setTextView(Order order){
        // The state label is fixed text; it is not read from the reply.
        binding.tvState.setText("等待客服受理");
        binding.tvDate.setText(order.getBody().getOrderList().get(0).getCreateDate());

        // Only type "0" keeps llType visible. "1" and every other value hide it and relabel
        // tvDetail; for example "2" falls to the last branch and shows 点检保养.
        if(order.getBody().getOrderList().get(0).getFordertype().equals("0")){
            binding.tvType.setText("机床维修");
        }else if(order.getBody().getOrderList().get(0).getFordertype().equals("1")){ //升级改造
            binding.tvType.setText("升级改造");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("生产线改造详细");
        }else{
            binding.tvType.setText("点检保养");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("保养详细");
        }

        // An empty machine type leaves tvLeiXing unchanged; "0" maps to 金切机床 and any other
        // non-empty value to 锻压机床.
        if (!TextUtils.isEmpty(order.getBody().getOrderList().get(0).getFmachtypeid())) {
            if (order.getBody().getOrderList().get(0).getFmachtypeid().equals("0"))
                binding.tvLeiXing.setText("金切机床");
            else
                binding.tvLeiXing.setText("锻压机床");
        }

        binding.tvPinPai.setText(order.getBody().getOrderList().get(0).getFbrandid()); //品牌
        binding.tvModel.setText(order.getBody().getOrderList().get(0).getFmachineid()); //型号
        binding.tvSystem.setText(order.getBody().getOrderList().get(0).getFsysid()); //系统
        binding.tvVersion.setText(order.getBody().getOrderList().get(0).getFmodel()); //版本

        binding.tvContact.setText(order.getBody().getOrderList().get(0).getFcontacts()); //联系人
        binding.tvTel.setText(order.getBody().getOrderList().get(0).getFtel()); //电话
        binding.tvArea.setText(order.getBody().getOrderList().get(0).getFarea()); //行业
        binding.tvAds.setText(order.getBody().getOrderList().get(0).getFaddress()); //地址

        binding.tvDescribe.setText(order.getBody().getOrderList().get(0).getFdescribe()); //详情
        initExtras(order.getBody().getOrderList().get(0).getFaccessory());
    }

    /**
     * 附件加载
     */
    private void initExtras(String mData){
        // With no attachment string the grid gets no adapter and no click listener.
        if(!TextUtils.isEmpty(mData)){
            String[] extra = mData.split(",");
            mOriginalPaths = new ArrayList<>();
            mThumbnailPaths = new ArrayList<>();
            // Entries alternate between full-size and thumbnail paths. For "a,at,b,bt", indices 0
            // and 2 give originals [a, b], and indices 1 and 3 give thumbnails [at, bt].
            for(int i=0; i<extra.length; i++){
                if(i%2 == 0){
                    mOriginalPaths.add(extra[i]);
                }else if(i%2 == 1){
                    mThumbnailPaths.add(extra[i]);
                }
            }
            ExtraGridAdapter adapter = new ExtraGridAdapter(mContext);
            adapter.setmPaths(mThumbnailPaths);
            binding.extra.setAdapter(adapter);
            // The grid shows thumbnails, but the click passes the original list and the same
            // position, which relies on the two lists being paired index by index.
            binding.extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("path", mOriginalPaths);
                    bundle.putInt("position", position);
                    skipToActivity(ImageLoadActivity.class,bundle);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so that no callback updates the views of a destroyed
        // screen.
        if(queue != null){
            queue.cancelAll();
            queue.stop();
        }
    }
}
