/*
 * Shows one order's details and handles the customer's side of a two-sided contract confirmation.
 * After the intent's order id is read, init sets up the views, request queues and two three-column
 * grids, then loads the order detail. That load fills the text fields and the stored contract
 * paths, and only then attaches the submit click handler. The customer uploads contract photos
 * from the gallery or camera; each upload appends the server path to a comma-terminated buffer and
 * adds a thumbnail to the upload grid. The other party's contract can be downloaded to external
 * storage, and submit posts the gathered paths to confirm the contract.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltebex.adapter.ExtraGridAdapter;
import com.eltebex.adapter.PactAdapter;
import com.eltebex.bean.Extras;
import com.eltebex.bean.Order;
import com.eltebex.util.UrlConstant;
import com.eltebex.util.Utils;
import com.eltebex.xieyicustomer.databinding.ActivityPactConfirmDetailBinding;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both request queues and all the lists are created in init, so every click, upload and result
 * handler below assumes init has run.
 */
public class PactConfirmDetailActivity extends BaseActivity {

    private ActivityPactConfirmDetailBinding binding;
    private RequestQueue queue;
    private String id;
    private Gson gson;

    /**
     * Thumbnails of contracts uploaded in this session; index i here always matches index i in
     * mPaths, because uploads and removals update both lists together.
     */
    private PactAdapter attachmentAdapter = null;
    private ArrayList<Extras> attDataList = null;//附件集合

    /**
     * Items for the download grid, rebuilt from pactPath each time downPact runs.
     */
    private PactAdapter attachmentAdapter_down = null;
    private ArrayList<Extras> attDataList_down = null;//附件集合

    /**
     * Server paths of this session's uploads, each followed by a comma; for example, two uploads
     * give "p1,p2,".
     */
    private StringBuffer mPath;
    /**
     * Local file paths of the uploaded images, passed to the image viewer so it can show and
     * remove them.
     */
    private ArrayList<String> mPaths;

    /**
     * The order's existing customer contract (fcontract) from the server; when it is non-empty,
     * the upload button opens a viewer instead of picking an image.
     */
    private String path;

    /**
     * Filled by initExtras from the order's accessory list: entries at even indices go to
     * mOriginalPaths and entries at odd indices go to mThumbnailPaths.
     */
    private ArrayList<String> mOriginalPaths;
    private ArrayList<String> mThumbnailPaths;

    public static final int CONSULT_DOC_PICTURE = 1000;
    public static final int CONSULT_DOC_CAMERA = 1001;
    public static final String ACCOUNT_DIR = Environment.getExternalStorageDirectory().getPath() + "/mingyuan/pact/";
    private static final String IMGPATH = ACCOUNT_DIR;
    /**
     * Replaced before each camera launch; onActivityResult rebuilds the same path from it to find
     * the photo, so it must not change between launching the camera and getting the result.
     */
    private static String IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpeg";

    private DownloadQueue downloadQueue;

    /**
     * The other party's contract paths (fxycontract); both submit and download refuse to run while
     * this is empty.
     */
    private String pactPath;

    private Snackbar snackbar;

    @Override
    public void getIntentData(Intent intent) {
        // A missing "id" extra leaves id null, and initData then sends no detail request.
        id = intent.getExtras().getString("id");
        File imgFile = new File(IMGPATH);
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.submit) {
            // Submit needs two things: at least one upload in this session, because mPath is empty
            // until the first upload succeeds, and the other party's contract from the loaded
            // order.
            if (TextUtils.isEmpty(mPath.toString())) {
                Toast.makeText(mContext, "请先上传合同", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(pactPath)) {
                    Toast.makeText(mContext, "明远还未上传合同", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
            }
        } else if (viewId == R.id.tv_upload) {
            // The fcontract string is read two entries at a time and only entries 0, 2, 4 and so
            // on are shown; for example, "a,x,b,y" yields a and b.
            if (!TextUtils.isEmpty(path)) {
                ArrayList<Extras> mExtras = new ArrayList<>();
                String[] paths = path.split(",");
                for (int i = 0; i < paths.length; ) {
                    mExtras.add(new Extras(null, paths[i]));
                    i = i + 2;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("paths", mExtras);
                bundle.putInt("position", 0);
                skipToActivity(ImageLoadActivity.class, bundle);
            } else {
                chooseFuJian();
            }
        } else if (viewId == R.id.tv_download) {
            downPact();
        }
    }

    /**
     * Queues one download per entry at an even index of pactPath and mirrors those entries in the
     * download grid; every file goes into a folder named with the current timestamp under IMGPATH.
     */
    private void downPact() {
        if (TextUtils.isEmpty(pactPath)) {
            Toast.makeText(mContext, "明远还未上传合同", Toast.LENGTH_SHORT).show();
        } else {
            File imgFile = new File(IMGPATH);
            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }
            String[] paths = pactPath.split(",");
            attDataList_down.clear();
            // With the step of 2, i/2+1 numbers the files 1, 2, 3…; for example, the entries at
            // indices 0 and 2 are saved as "<date>_1.jpg" and "<date>_2.jpg".
            for (int i = 0; i < paths.length; ) {
                attDataList_down.add(new Extras(null, paths[i]));
                // The timestamp is taken again on each pass, so downloads queued in different
                // seconds land in different folders.
                long time = System.currentTimeMillis();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_str = formatter.format(new Date(time));

                File imgFile_one = new File(imgFile.getPath() + "/" + date_str + "明远合同");

                DownloadRequest downloadRequest = NoHttp.createDownloadRequest(UrlConstant.PICTURE_URL + paths[i], RequestMethod.GET, imgFile_one.getPath(), date_str + "_" + (i / 2 + 1) + ".jpg", true, false);

                downloadQueue.add(1, downloadRequest, new DownloadListener() {
                    @Override
                    public void onDownloadError(int what, Exception exception) {
                        Snackbar.make(binding.tvDownload, "下载失败", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                        Snackbar.make(binding.tvDownload, "合同正在下载", Snackbar.LENGTH_INDEFINITE).show();
                    }

                    @Override
                    public void onProgress(int what, int progress, long fileCount) {

                    }

                    @Override
                    public void onFinish(int what, String filePath) {
                        // The media-scan broadcast makes the saved image visible to gallery apps;
                        // each finished file shows its own snackbar with its path.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(filePath));
                        intent.setData(uri);
                        sendBroadcast(intent);
                        binding.tvDownload.setText("重新下载合同");
                        Snackbar.make(binding.tvDownload, "下载成功,合同保存在" + filePath, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(int what) {
                        Snackbar.make(binding.tvDownload, "下载失败", Snackbar.LENGTH_SHORT).show();
                    }
                });

                i = i + 2;
            }

            attachmentAdapter_down.setmDatas(attDataList_down);
            attachmentAdapter_down.notifyDataSetChanged();
        }
    }

    /**
     * mPath holds entries that each end in a comma, so a leading comma is stripped first and the
     * last character is dropped before sending; for example, "p1,p2," is posted as "p1,p2".
     */
    private void submit() {
        String path = mPath.toString();
        if (path.startsWith(",")) {
            path = path.substring(1);
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.CONFIRM_PACT, RequestMethod.POST);
        request.add("id", id);
        request.add("fcontract", path.length() == 0 ? "" : path.substring(0, path.length() - 1));
        // While the request is in flight, the submit button stays disabled and the indefinite
        // snackbar stays on screen; onFinish re-enables the button and dismisses the snackbar
        // stored in the field.
        queue.add(2, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.submit.setEnabled(false);
                snackbar = Snackbar.make(binding.submit, "处理中", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response + "");
                JSONObject jsonObject = response.get();
                try {
                    // On success, showDialog receives the server's message; on a false flag, the
                    // button is re-enabled and the message is shown as a toast.
                    if (jsonObject.getBoolean("success")) {
                        showDialog(jsonObject.getString("msg"));
                    } else {
                        binding.submit.setEnabled(true);
                        Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, response + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Logger(response + "");
                binding.submit.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
                binding.submit.setEnabled(true);
                snackbar.dismiss();
            }
        });
    }

    /**
     * Item 0 opens a gallery picker and any other item opens the camera; both return to
     * onActivityResult under their own request codes.
     */
    private void chooseFuJian() {
        CharSequence[] items = {"相册", "相机",};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");//设置选择图片位置
                            startActivityForResult(intent, CONSULT_DOC_PICTURE);
                        } else {
                            // A fresh millisecond name is chosen for each shot, and the camera
                            // writes the full-size image straight to that file through
                            // EXTRA_OUTPUT.
                            IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpeg";
                            // 删除同名的旧照片
                            (new File(IMGPATH + IMAGE_FILE_NAME)).delete();
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri = Uri.fromFile(new File(IMGPATH + IMAGE_FILE_NAME));
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(intent, CONSULT_DOC_CAMERA);
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * Uploads one image and, only when the server reports success, records it in all three places:
     * mPath, mPaths and attDataList. The extra parameter carries the thumbnail that appears in the
     * grid.
     */
    private void upLoadPicture(final File file, final Extras extra) {
        //1. 判断图片是否达到上传的最大值 10M = 10 * 1024 * 1024 = 10485760
        if (file.length() > 10485760) {
            Toast.makeText(mContext, "最多只能上传10M的图片，您的图片太大", Toast.LENGTH_SHORT).show();
            return;
        }
        //2. 上传图片请求
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.UPLOAD_PICTURE, RequestMethod.POST);
        request.add("fileType", "1");
        request.add("file", new FileBinary(file));
        request.add("loginName", MyApplication.getString("username", ""));
        request.add("orderID", id);
        request.add("contractType", "2");
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.tvUpload.setEnabled(false);
                Snackbar.make(binding.tvUpload, "合同正在上传", Snackbar.LENGTH_INDEFINITE).show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response.get().toString());
                try {
                    JSONObject result = response.get();
                    boolean success = result.getBoolean("success");
                    if (success) {
                        JSONObject body = result.getJSONObject("body");
                        // The trailing comma added here is what submit and the grid click handler
                        // later strip off.
                        mPath.append(body.getString("path") + ",");
                        mPaths.add(file.getPath());
                        attDataList.add(extra);
                        attachmentAdapter.notifyDataSetChanged();
                        binding.tvUpload.setEnabled(true);
                        binding.tvUpload.setText("继续上传合同");
                    } else {
                        binding.tvUpload.setEnabled(true);
                    }
                    // The server's message is shown for both outcomes; a reply missing any of
                    // these keys jumps to the catch and shows nothing.
                    Snackbar.make(binding.tvUpload, result.getString("msg"), Snackbar.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Logger(response + "");
                Snackbar.make(binding.tvUpload, "上传失败", Snackbar.LENGTH_SHORT).show();
                binding.tvUpload.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
                binding.tvUpload.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the gallery picker is cancelled, data is null and nothing is uploaded.
        if (requestCode == CONSULT_DOC_PICTURE) {
            if (data != null) {
                Uri uri = data.getData();
                // Utils.getPath turns the content Uri into a file path so the original file can be
                // uploaded, while the Uri itself feeds the thumbnail.
                String path = Utils.getPath(mContext, uri);
                File file = new File(path);
                //压缩display图片
                Bitmap thumbnail = Utils.createImageThumbnail(mContext, uri);
                upLoadPicture(file, new Extras(thumbnail, ""));
            }
        } else if (requestCode == CONSULT_DOC_CAMERA) {
            // The camera result code is not checked. Instead, the expected file's size decides:
            // files of 50 bytes or fewer, including a missing file whose length reads as 0, are
            // deleted rather than uploaded.
            File file = new File(IMGPATH + IMAGE_FILE_NAME);
            if (file.length() > 50) {
                upLoadPicture(file, new Extras(Utils.decodeBitmap(file.getPath()), ""));
            } else {
                file.delete();
            }
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                attDataList.remove(position);
                mPaths.remove(position);
                attachmentAdapter.notifyDataSetChanged();
                String path = data.getStringExtra("path");
                mPath.delete(0, mPath.length());
                mPath.append(path);
            }
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_pact_confirm_detail;
    }

    @Override
    public void getViews(ViewDataBinding viewDataBinding) {
        binding = (ActivityPactConfirmDetailBinding) viewDataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("订单详情");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);

        binding.tvUpload.setOnClickListener(this);
        binding.tvDownload.setOnClickListener(this);

        // Both queues are stopped in onDestroy, so no callback touches the views after the
        // activity is gone.
        queue = NoHttp.newRequestQueue();
        downloadQueue = NoHttp.newDownloadQueue();
        gson = new Gson();
        attDataList = new ArrayList<>();
        attDataList_down = new ArrayList<>();
        mPaths = new ArrayList<>();
        mPath = new StringBuffer();

        //附件集合
        attachmentAdapter = new PactAdapter(attDataList, mContext);
        binding.attachment.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.attachment.setItemAnimator(new DefaultItemAnimator());
        binding.attachment.setAdapter(attachmentAdapter);
        // The viewer receives the path string (with its final character dropped when there is more
        // than one upload), the clicked index and the local paths. It is started for result code
        // 500, which onActivityResult handles.
        attachmentAdapter.setOnItemClickListener(new PactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ArrayList<Extras> mDatas) {
                Bundle bundle = new Bundle();
                if (attDataList.size() > 1) {
                    bundle.putString("path", mPath.toString().substring(0, mPath.length() - 1));
                } else {
                    bundle.putString("path", mPath.toString());
                }
                bundle.putInt("position", position);
                bundle.putStringArrayList("paths", mPaths);
                skipToActivity(ImageSearchActivity.class, bundle, 500);
            }
        });

        attachmentAdapter_down = new PactAdapter(attDataList_down, mContext);
        binding.attachmentDown.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.attachmentDown.setItemAnimator(new DefaultItemAnimator());
        binding.attachmentDown.setAdapter(attachmentAdapter_down);
        // Download-grid items open the read-only viewer with the grid's own data list.
        attachmentAdapter_down.setOnItemClickListener(new PactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ArrayList<Extras> mDatas) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("paths", mDatas);
                bundle.putInt("position", position);
                skipToActivity(ImageLoadActivity.class, bundle);
            }
        });
        initData();
    }

    /**
     * Fetches the order detail with the intent's id. Anything other than a successful reply with a
     * non-empty order list shows the server message, leaves the fields unfilled and never attaches
     * the submit listener.
     */
    private void initData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_DETAIL, RequestMethod.GET);
        if (!TextUtils.isEmpty(id)) {
            request.add("id", id);
            Logger(request.getParamKeyValues().values().toString());
            queue.add(1, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger(response + "");
                    // The JSON is parsed again with Gson into Order, and only the first entry of
                    // the order list is used afterwards.
                    Order order = gson.fromJson(response.get().toString(), Order.class);
                    if (!order.isSuccess() || order.getBody().getOrderList().isEmpty()) {
                        Toast.makeText(mContext, order.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setTextView(order);
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Logger(response + "");
                }

                @Override
                public void onFinish(int what) {

                }
            });
        }

    }

    /**
     * Fills the views from the first order. Type "0" keeps the type section visible, while type
     * "1" and every other value hide it and relabel the detail heading.
     */
    private void setTextView(Order order) {

        binding.tvState.setText("等待双方确认合同");
        binding.tvDate.setText(order.getBody().getOrderList().get(0).getCreateDate());
        if (order.getBody().getOrderList().get(0).getFordertype().equals("0")) {
            //机床
            binding.tvType.setText("机床维修");
        } else if (order.getBody().getOrderList().get(0).getFordertype().equals("1")) {
            //改造
            binding.tvType.setText("升级改造");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("生产线改造详细");
        } else {
            //保养
            binding.tvType.setText("点检保养");
            binding.llType.setVisibility(View.GONE);
            binding.tvDetail.setText("保养详细");
        }
        if (!TextUtils.isEmpty(order.getBody().getOrderList().get(0).getFmachtypeid())) {
            // Any non-empty machine-type id other than "0" shows the second label; an empty id
            // leaves the field as it was.
            if (order.getBody().getOrderList().get(0).getFmachtypeid().equals("0")) {
                binding.tvLeiXing.setText("金切机床");
            } else {
                binding.tvLeiXing.setText("锻压机床");
            }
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

        // These two values control the download and submit checks and the upload button's mode, so
        // they are set before the submit listener is attached below.
        pactPath = order.getBody().getOrderList().get(0).getFxycontract();
        path = order.getBody().getOrderList().get(0).getFcontract();
        if (!TextUtils.isEmpty(path)) {
            binding.tvUpload.setText("点击查看合同");
        }

        // Submit becomes clickable only at this point, after pactPath has been loaded.
        binding.submit.setOnClickListener(this);

        initExtras(order.getBody().getOrderList().get(0).getFaccessory());
    }

    /**
     * Splits the accessory string into alternating originals and thumbnails; for example,
     * "o1,t1,o2,t2" gives originals [o1, o2] and thumbnails [t1, t2]. The grid shows thumbnails,
     * and a click opens the viewer at the same index in the originals list.
     */
    private void initExtras(String path) {
        if (!TextUtils.isEmpty(path)) {
            String[] paths = path.split(",");
            mOriginalPaths = new ArrayList<>();
            mThumbnailPaths = new ArrayList<>();
            for (int i = 0; i < paths.length; i++) {
                if (i % 2 == 0) {
                    mOriginalPaths.add(paths[i]);
                } else if (i % 2 == 1) {
                    mThumbnailPaths.add(paths[i]);
                }
            }

            ExtraGridAdapter extraGridAdapter = new ExtraGridAdapter(mContext);
            extraGridAdapter.setmPaths(mThumbnailPaths);
            binding.extra.setAdapter(extraGridAdapter);

            binding.extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("path", mOriginalPaths);
                    bundle.putInt("position", position);
                    skipToActivity(ImageLoadActivity.class, bundle);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and stopping both queues drops any pending upload, submit or download
        // callbacks, which would otherwise write to the binding after destruction.
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }

        if (downloadQueue != null) {
            downloadQueue.cancelAll();
            downloadQueue.stop();
        }
    }
}
