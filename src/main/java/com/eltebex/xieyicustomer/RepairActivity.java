/*
 * Collects a machine-tool repair order (machine type, brand, model, system, contact, area, map
 * address, fault description and photo attachments), checks it and posts it to the server. Photos
 * come from the gallery or the camera and are uploaded one at a time. Each upload that succeeds
 * adds to three parallel stores: the server path goes into the comma-terminated buffer mPath, the
 * local path into mPaths and the thumbnail into attDataList. Brand, model and system choices are
 * fetched by GET requests and shown in a popup list that puts the chosen name in a TextView and
 * its id in that view's tag. Fields created in init are used by every click and callback handler.
 */
package com.eltebex.xieyicustomer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltebex.adapter.GridViewAdapter;
import com.eltebex.bean.Brand;
import com.eltebex.bean.Extras;
import com.eltebex.bean.JiXing;
import com.eltebex.bean.SystemList;
import com.eltebex.city.MyCarAddMapAddrActivity;
import com.eltebex.util.AjaxParams;
import com.eltebex.util.Constant;
import com.eltebex.util.UrlConstant;
import com.eltebex.util.Utils;
import com.eltebex.xieyicustomer.databinding.ActivityRepairBinding;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairActivity extends BaseActivity {
    /**
     * 拍照的照片存储位置
     **/
    public static final String ACCOUNT_DIR = Environment
            .getExternalStorageDirectory().getPath() + "/xieyi/repair/";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    public static final int CONSULT_DOC_PICTURE = 1000;
    public static final int CONSULT_DOC_CAMERA = 1001;
    // 拍照相关
    private static final String IMGPATH = ACCOUNT_DIR;
    /**
     * Static, so the name is shared by every instance of this activity. A new name is set just
     * before each camera launch, and onActivityResult rebuilds the photo path from this same
     * value.
     */
    private static String IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpeg";
    private RequestQueue queue;
    private ActivityRepairBinding binding;
    /**
     * Thumbnails shown in the attachment grid. An entry is added only after its upload succeeds,
     * so the index of each entry matches mPaths and the order of the paths in mPath.
     */
    private ArrayList<Extras> attDataList = null;
    private BaseAdapter attachmentAdapter = null;
    /**
     * Server paths, each followed by a comma, e.g. "a.jpg,b.jpg," after two uploads. The trailing
     * comma is removed when the string is sent.
     */
    private StringBuffer mPath;
    private ArrayList<String> mPaths;
    /**
     * Set only from the map address picker result, so they stay 0.0 until an address is chosen.
     */
    private double FLat, FLng;
    private String ftype;
    private Gson gson;
    /**
     * Starts as true and is changed only when the phone field is non-empty, so an empty field
     * never sets it to false.
     */
    private boolean telIsCorrect = true;
    private ArrayList<Bean> mBrands, mSystems, mJiXings;
    /**
     * Full height of the system row, measured once in onWindowFocusChanged while the row is still
     * laid out. isFirst makes sure that happens only once.
     */
    private int llsysHeight;
    private boolean isFirst = true;
    private Snackbar snackbar;

    @Override
    public void getIntentData(Intent it) {
        // Makes sure the camera output directory exists before a capture is asked to write into
        // it. The result of mkdirs is ignored.
        File appDir = new File(IMGPATH);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tr_area) {
            skipToActivity(ChooseCitiesActivity.class, null, Constant.CHOOSE_CITY);
        } else if (viewId == R.id.submit) {
            // The phone number is checked again here because the focus listener runs only when the
            // field loses focus. Accepted forms are a 1 followed by ten digits, e.g. 13812345678,
            // or a 0, two or three more digits, an optional hyphen and then seven or eight digits,
            // e.g. 010-12345678.
            String phone = binding.etTel.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                if (phone.matches("^1\\d{10}$") || phone.matches("^0\\d{2,3}-?\\d{7,8}$")) {
                    telIsCorrect = true;
                } else {
                    telIsCorrect = false;
                }
            }
            // The checks run in order and the first one that fails shows its toast and stops
            // submission. The system choice is required only when the first machine type radio
            // button is checked.
            if ((!binding.rbJinQie.isChecked()) && (!binding.rbDuanYa.isChecked())) { // 没有选择机床信息
                Toast.makeText(this, "机床信息不完整", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(binding.etModel.getText().toString())) { // 机床型号
                Toast.makeText(this, "机床信息不完整", Toast.LENGTH_SHORT).show();
            } else if ((TextUtils.isEmpty(binding.etContacts.getText().toString())) || (TextUtils.isEmpty(binding.etTel.getText().toString()))) { // 联系人电话
                Toast.makeText(this, "联系信息不完整", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(binding.tvArea.getText().toString())) { // 地
                Toast.makeText(this, "联系信息不完整", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(binding.tvAds.getText().toString())) { // 点
                Toast.makeText(this, "联系信息不完整", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(binding.etDescribe.getText().toString())) { // 故障描述
                Toast.makeText(this, "联系信息不完整", Toast.LENGTH_SHORT).show();
            } else if (binding.tvJiXing.getText().toString().equals("请选择机床机型")) { // 请选择机型
                Toast.makeText(mContext, "请选择机床机型", Toast.LENGTH_SHORT).show();
            } else if (binding.tvSystem.getText().toString().equals("请选择机床系统") && (binding.rbJinQie.isChecked())) {
                Toast.makeText(mContext, "请选择机床系统", Toast.LENGTH_SHORT).show();
            } else if (!telIsCorrect) {
                Toast.makeText(mContext, "电话格式不正确", Toast.LENGTH_SHORT).show();
            } else if (binding.tvArea.getText().toString().equals("请选择地区")) {
                Toast.makeText(mContext, "请选择地区", Toast.LENGTH_SHORT).show();
            } else {
                submit();
            }
        } else if (viewId == R.id.upLoad) {
            chooseFuJian();
        } else if (viewId == R.id.tv_brand) {
            // ftype is set only by the type radio group, so a brand list cannot be requested until
            // a type is picked.
            if (TextUtils.isEmpty(ftype)) {
                Toast.makeText(mContext, "请先选择类型", Toast.LENGTH_SHORT).show();
            } else {
                get_Brand(ftype);
            }
        } else if (viewId == R.id.tv_JiXing) {
            getJiXing();
        } else if (viewId == R.id.tv_system) {
            getSystem();
        } else if (viewId == R.id.tr_ads) {
            // 333 is the request code that onActivityResult matches to read the address, longitude
            // and latitude.
            skipToActivity(MyCarAddMapAddrActivity.class, null, 333);
        }
    }

    private void chooseFuJian() {
        // The source dialog is refused once the list holds more than 20 attachments.
        if (attDataList.size() > 20) {
            Toast.makeText(mContext, "您的附件超出最大数量", Toast.LENGTH_SHORT).show();
        } else {
            String[] imgs = new String[]{"相册", "相机"};
            new AlertDialog.Builder(mContext)
                    .setTitle("选择图片来源")
                    .setItems(imgs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Intent wrapperIntent = new Intent(
                                        Intent.ACTION_GET_CONTENT);
                                wrapperIntent
                                        .addCategory(Intent.CATEGORY_OPENABLE);
                                wrapperIntent.setType("image/*");

                                startActivityForResult(wrapperIntent,
                                        CONSULT_DOC_PICTURE);
                            } else {
                                // A fresh timestamp name gives each capture its own file. The
                                // delete removes any leftover file with the same name, so the size
                                // check in onActivityResult only sees what the camera writes.
                                IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpeg";
                                File file = new File(IMGPATH + IMAGE_FILE_NAME);
                                file.delete();
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri uri = Uri.fromFile(new File(IMGPATH
                                        + IMAGE_FILE_NAME));
                                // With EXTRA_OUTPUT set, the camera writes the full image to this
                                // file rather than returning it in the result intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.putExtra(
                                        MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                startActivityForResult(intent,
                                        CONSULT_DOC_CAMERA);
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void submit() {
        // Brand, model and system are sent as their displayed names, not as the ids stored in the
        // view tags. fmachtypeid mirrors ftype: "0" for the first radio button, "1" otherwise.
        AjaxParams params = new AjaxParams();
        params.put("fcusid", MyApplication.getString("userId", "")); //客户id
        params.put("fordertype", "0"); // 订单类型
        params.put("fdescribe", binding.etDescribe.getText().toString());
        if (binding.rbJinQie.isChecked()) {
            params.put("fmachtypeid", "0");
        } else {
            params.put("fmachtypeid", "1");
        }
        params.put("fbrandid", binding.tvBrand.getText().toString()); // 品牌名
        params.put("fmachineid", binding.tvJiXing.getText().toString()); // 机型名字
        // When no system is picked, which is allowed for the second machine type, the placeholder
        // label is replaced by an empty value.
        if (binding.tvSystem.getText().toString().equals("请选择机床系统")) {
            params.put("fsysid", "");
        } else {
            params.put("fsysid", binding.tvSystem.getText().toString()); // 系统名字
        }
        params.put("fmodel", binding.etModel.getText().toString());
        params.put("fcontacts", binding.etContacts.getText().toString());
        params.put("ftel", binding.etTel.getText().toString());
        params.put("farea", binding.tvArea.getText().toString());
        params.put("faddress", binding.tvAds.getText().toString());
        params.put("flng", "" + FLng);
        params.put("flat", "" + FLat);
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.NEW_ORDER, RequestMethod.POST);
        request.add(params.getmMaps());
        // Removes the trailing comma: "a.jpg,b.jpg," becomes "a.jpg,b.jpg". With no attachments an
        // empty string is sent.
        request.add("faccessory", mPath.length() == 0 ? "" : mPath.toString().substring(0, mPath.length() - 1));
        Logger(request.getParamKeyValues().values().toString());
        // what is 2 for this request; uploads use 1 and the list lookups use 3 to 5 on the same
        // queue.
        queue.add(2, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The button is disabled while the request is in flight so that repeated taps
                // cannot queue duplicate orders.
                binding.submit.setEnabled(false);
                snackbar = Snackbar.make(binding.submit, "正在创建订单", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response != null) {
                    Logger(response + "");
                    try {
                        if (!response.get().toString().isEmpty()) {
                            JSONObject json = response.get();
                            // The server's success flag decides the path: on true its msg goes to
                            // showDialog, on false the button is re-enabled and the msg is shown
                            // as a toast.
                            if (json.getBoolean("success")) {
                                showDialog(json.getString("msg"));
                            } else {
                                binding.submit.setEnabled(true);
                                Toast.makeText(RepairActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        Toast.makeText(RepairActivity.this, response + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Toast.makeText(RepairActivity.this, response + "", Toast.LENGTH_SHORT).show();
                binding.submit.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
                // Runs after either outcome. It re-enables the button and dismisses the indefinite
                // snackbar created in onStart.
                binding.submit.setEnabled(true);
                snackbar.dismiss();
            }
        });
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_repair;
    }

    @Override
    public void getViews(ViewDataBinding db) {
        binding = (ActivityRepairBinding) db;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("机床维修");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);
        setSupportActionBar(binding.include.mToolBar);
        binding.trAds.setOnClickListener(this);
        binding.trArea.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.upLoad.setOnClickListener(this);
        // Lists, buffer, Gson and queue are all created here. Every later handler dereferences
        // them, so they must exist before any click or result arrives.
        attDataList = new ArrayList<Extras>();
        mPaths = new ArrayList<>();
        gson = new Gson();
        attachmentAdapter = new GridViewAdapter(mContext, attDataList);
        binding.attachment.setAdapter(attachmentAdapter);
        mPath = new StringBuffer();
        queue = NoHttp.newRequestQueue();
        binding.attachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();
                // With more than one attachment the trailing comma is stripped. With one
                // attachment, mPath is passed as it is. The viewer also gets the tapped position
                // and the local paths, and its result is handled under request code 500.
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
        binding.rgLeixing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int resId) {
                // Changing the type clears the brand and model labels, because both lists depend
                // on ftype. The first type expands the system row from 0 to its measured height,
                // and the other type collapses it from its current height to 0.
                binding.tvJiXing.setText("请选择机床机型");
                if (resId == R.id.rb_jinQie) {
                    ftype = "0";
                    binding.tvBrand.setText("请选择机床品牌");
                    showXiTong(0, llsysHeight, binding.llSys);
                } else {
                    ftype = "1";
                    binding.tvBrand.setText("请选择机床品牌");
                    hideXiTong(binding.llSys.getHeight(), 0, binding.llSys);
                }
            }
        });
        binding.tvBrand.setOnClickListener(this);
        binding.tvJiXing.setOnClickListener(this);
        binding.tvSystem.setOnClickListener(this);
        binding.etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checking on focus loss warns the user early. submit repeats the same check,
                // because this listener may never fire.
                if (!hasFocus) {
                    String phone = binding.etTel.getText().toString();
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.matches("^1\\d{10}$") || phone.matches("^0\\d{2,3}-?\\d{7,8}$")) {
                            telIsCorrect = true;
                        } else {
                            telIsCorrect = false;
                            Toast.makeText(mContext, "电话格式不正确", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Drives the row's LayoutParams height on every animation frame. When the animation ends the
     * row is set to GONE so that it no longer takes space or receives clicks.
     */
    private void hideXiTong(int start, int end, final LinearLayout layout) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = value;
                layout.setLayoutParams(params);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layout.setVisibility(View.GONE);
            }
        });
        va.start();
    }

    private void showXiTong(int start, int end, final LinearLayout layout) {
        // The row is made visible before the animation starts, because otherwise the growing
        // height would not be drawn.
        layout.setVisibility(View.VISIBLE);
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = currentValue;
                layout.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

    /**
     * 附件上传
     *
     * @param file
     * @param extra
     */
    private void upLoadPicture(final File file, final Extras extra) {
        // The limit is 10 × 1024 × 1024 = 10485760 bytes. A larger file is rejected before any
        // request is built.
        if (file.length() > (1024 * 1024 * 10)) {
            Toast.makeText(mContext, "最多只能上传10M的图片，您的图片太大", Toast.LENGTH_SHORT).show();
        } else {
            Request<JSONObject> upRequest = NoHttp.createJsonObjectRequest(UrlConstant.UPLOAD_PICTURE, RequestMethod.POST);
            upRequest.add("fileType", "0");
            upRequest.add("file", new FileBinary(file));
            upRequest.add("loginName", MyApplication.getString("username", ""));
            queue.add(1, upRequest, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {
                    // Submit and the grid are disabled until onFinish. This prevents an order from
                    // being sent before the new path is appended, and keeps grid positions from
                    // changing during the upload.
                    binding.submit.setEnabled(false);
                    binding.attachment.setEnabled(false);
                    Snackbar.make(binding.upLoad, "附件上传中", Snackbar.LENGTH_INDEFINITE).show();
                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger(response.get().toString());
                    try {
                        JSONObject json = response.get();
                        boolean success = json.getBoolean("success");
                        // The three stores are updated together and only on success, so a failed
                        // upload leaves their indices aligned.
                        if (success) {
                            JSONObject body = json.getJSONObject("body");
                            mPath.append(body.getString("path") + ",");
                            mPaths.add(file.getPath());
                            attDataList.add(extra);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                        Snackbar.make(binding.upLoad, json.getString("msg"), Snackbar.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Logger(response + "");
                    Snackbar.make(binding.upLoad, "上传失败", Snackbar.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish(int what) {
                    binding.submit.setEnabled(true);
                    binding.attachment.setEnabled(true);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // The area is shown as "province-city". The submit check compares this text against the
        // area placeholder.
        if (request == Constant.CHOOSE_CITY && result == Activity.RESULT_OK) {
            String mProvince = data.getStringExtra("province");
            String mCity = data.getStringExtra("city");
            binding.tvArea.setText(mProvince + "-" + mCity);
        } else if (request == CONSULT_DOC_PICTURE) {
            // data is null when the picker is cancelled. Otherwise the content Uri is resolved to
            // a file path for the upload, and to a thumbnail for the grid.
            if (data != null) {
                Uri uri = data.getData();
                String path = Utils.getPath(mContext, uri);
                File file = new File(path);
                upLoadPicture(file, new Extras(Utils.createImageThumbnail(mContext,
                        uri), ""));
            }
        } else if (request == CONSULT_DOC_CAMERA) {
            // The result code is not checked. A file larger than 50 bytes is treated as a real
            // capture, and anything smaller, such as an empty file left by a cancelled capture, is
            // deleted.
            File file = new File(IMGPATH + IMAGE_FILE_NAME);
            if (file.length() > 50) {
                upLoadPicture(file, new Extras(Utils.decodeBitmap(file.getPath()), ""));
            } else {
                file.delete();
            }
        } else if (request == 500 && result == Activity.RESULT_OK) {
            // -1 means the viewer removed nothing. Otherwise the same index is removed from both
            // lists, and mPath is replaced entirely by the path string the viewer returns.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                attDataList.remove(position);
                mPaths.remove(position);
                attachmentAdapter.notifyDataSetChanged();
                String path = data.getStringExtra("path");
                mPath.delete(0, mPath.length());
                mPath.append(path);
            }
        } else if (request == 333 && result == RESULT_OK) {
            String address = data.getStringExtra("address");
            String logi = data.getStringExtra("logi");
            String lati = data.getStringExtra("lati");
            binding.tvAds.setText(address);
            // Double.parseDouble throws if the picker returns a missing or malformed coordinate
            // string.
            FLat = Double.parseDouble(lati);
            FLng = Double.parseDouble(logi);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the queue is stopped, so that no callback touches the
        // views of a destroyed activity.
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
        mPath.reverse();
    }

    /**
     * Shows items as a popup list under textView. The popup is as wide as the view, and because it
     * is focusable and touchable outside, a tap elsewhere dismisses it.
     */
    private void dropDownList(final TextView textView, final ArrayList<Bean> items) {
        textView.setEnabled(false);
        View contentView = getLayoutInflater().inflate(R.layout.spinner_listview, null);
        ListView shuaixuan_typeList = (ListView) contentView.findViewById(R.id.list);
        final PopupWindow popupWindow = new PopupWindow(contentView, textView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // The popup was created just above and is not yet showing, so it is shown as a dropdown
        // and the view is re-enabled.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();// 关闭
            textView.setEnabled(true);
        } else {
            popupWindow.showAsDropDown(textView);
            textView.setEnabled(true);
        }
        // The names are listed in the same order as items, so a clicked position indexes straight
        // back into items.
        ArrayList<String> strs = new ArrayList<>();
        for (Bean s : items) {
            strs.add(s.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_textview, strs);
        shuaixuan_typeList.setAdapter(adapter);
        shuaixuan_typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name becomes the visible text and the id becomes the tag. getJiXing reads
                // the brand id back from this tag.
                textView.setText(items.get(position).getName());
                textView.setTag(items.get(position).getId());
                // A new brand makes the old model choice invalid, so the model label is reset to
                // its placeholder.
                if (textView == binding.tvBrand) {
                    binding.tvJiXing.setText("请选择机床机型");
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requests the brands for the given machine type (what is 3), parses the reply with Gson into
     * Brand and turns each entry into an id and name Bean for the dropdown.
     */
    private void get_Brand(String ftype) {
        Request<JSONObject> b_Request = NoHttp.createJsonObjectRequest(UrlConstant.GET_BRAND, RequestMethod.GET);
        b_Request.add("ftype", ftype);
        Logger(b_Request.getParamKeyValues().values().toString());
        queue.add(3, b_Request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response + "");
                // Any failure in the reply's shape or in parsing is not caught here.
                Brand brand = gson.fromJson(response.get().toString(), Brand.class);
                List<Brand.Body.BrandList> lists = brand.getBody().getBrandList();
                mBrands = new ArrayList<Bean>();
                Bean bean;
                for (Brand.Body.BrandList s : lists) {
                    bean = new Bean();
                    bean.setId(s.getId());
                    bean.setName(s.getFname());
                    mBrands.add(bean);
                }
                dropDownList(binding.tvBrand, mBrands);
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

    /**
     * Needs a chosen brand, which is detected by the placeholder label. The brand id comes from
     * the tag that dropDownList set. The reply is turned into Beans just as brands are.
     */
    private void getJiXing() {
        if (binding.tvBrand.getText().toString().equals("请选择机床品牌")) {
            Toast.makeText(mContext, "请先选择机床品牌", Toast.LENGTH_SHORT).show();
        } else {
            String brandId = (String) binding.tvBrand.getTag();
            Request<JSONObject> js_Request = NoHttp.createJsonObjectRequest(UrlConstant.GET_JIXING, RequestMethod.GET);
            js_Request.add("fbrandid", brandId);
            queue.add(4, js_Request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {
                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger(response + "");
                    JiXing jiXing = gson.fromJson(response.get().toString(), JiXing.class);
                    List<JiXing.Body.MachineList> lists = jiXing.getBody().getMachineList();
                    mJiXings = new ArrayList<Bean>();
                    Bean bean;
                    for (JiXing.Body.MachineList s : lists) {
                        bean = new Bean();
                        bean.setId(s.getId());
                        bean.setName(s.getFname());
                        mJiXings.add(bean);
                    }
                    dropDownList(binding.tvJiXing, mJiXings);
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
     * Requests the system list with no parameters (what is 5) and shows it under the system label.
     */
    private void getSystem() {
        Request<JSONObject> s_Request = NoHttp.createJsonObjectRequest(UrlConstant.GET_SYSTEM, RequestMethod.GET);
        queue.add(5, s_Request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Logger(response + "");
                SystemList system = gson.fromJson(response.get().toString(), SystemList.class);
                List<SystemList.Body.SysList> lists = system.getBody().getSysList();
                mSystems = new ArrayList<Bean>();
                Bean bean;
                for (SystemList.Body.SysList sbs : lists) {
                    bean = new Bean();
                    bean.setId(sbs.getId());
                    bean.setName(sbs.getFname());
                    mSystems.add(bean);
                }
                dropDownList(binding.tvSystem, mSystems);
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On the first focus gain the layout is done, so the system row's real height can be read
        // and kept before the row is hidden. showXiTong later grows the row back to this value.
        if (isFirst) {
            llsysHeight = binding.llSys.getHeight();
            binding.llSys.setVisibility(View.GONE);
            isFirst = false;
        }
    }

    /**
     * An id and name pair shared by the brand, model and system dropdowns. The name is displayed,
     * and the id is stored in the view's tag when an item is chosen.
     */
    public class Bean {
        private String name, id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
