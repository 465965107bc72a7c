/*
 * Runs the form for an upgrade order: the user describes the work, gives contact details, picks a
 * city and a map address, and attaches pictures before submitting. Each picture, from the gallery
 * or the camera, comes back through onActivityResult and is uploaded at once by upLoadPicture.
 * Only a successful upload adds an entry to three parallel collections: mPath holds the server
 * paths, mPaths holds the local file paths and attDataList holds the thumbnails. submit then posts
 * the form fields with mPath joined as the attachment list. All requests share one NoHttp queue,
 * which is created in init and stopped in onDestroy.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.eltebex.adapter.GridViewAdapter;
import com.eltebex.bean.Extras;
import com.eltebex.city.MyCarAddMapAddrActivity;
import com.eltebex.util.AjaxParams;
import com.eltebex.util.Constant;
import com.eltebex.util.UrlConstant;
import com.eltebex.util.Utils;
import com.eltebex.xieyicustomer.databinding.ActivityUpdateBinding;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateActivity extends BaseActivity {

    /**
     * Request codes for the gallery and camera intents, told apart in onActivityResult; the other
     * results use Constant.CHOOSE_CITY, 333 and 500.
     */
    public static final int CONSULT_DOC_PICTURE = 1000;
    public static final int CONSULT_DOC_CAMERA = 1001;
    /**
     * Evaluated once when the class loads, so every instance writes camera shots into the same
     * folder under external storage.
     */
    public static final String ACCOUNT_DIR = Environment.getExternalStorageDirectory().getPath() + "/xieyi/update/";
    private static final String IMGPATH = ACCOUNT_DIR;
    /**
     * Static, so it is shared across instances; it is given a new timestamp before every camera
     * launch so each shot gets its own file, and onActivityResult reads it back to find that file.
     */
    private static String IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpeg";
    private ArrayList<Extras> attDataList = null;
    private BaseAdapter attachmentAdapter = null;

    private RequestQueue queue;
    /**
     * Comma-separated server paths, each followed by a comma; for example two uploads give
     * "p1,p2,", and readers drop the last character before use.
     */
    private StringBuffer mPath;
    /**
     * Local file paths, kept index-aligned with attDataList so one position removes the same
     * picture from both.
     */
    private ArrayList<String> mPaths;
    /**
     * Stay 0.0 until an address result arrives for request code 333.
     */
    private double FLat, FLng;
    private boolean telIsCorrect = true;
    private Snackbar snackbar;

    private ActivityUpdateBinding binding;

    @Override
    public void getIntentData(Intent intent) {
        // Creates the picture folder up front so the camera has somewhere to write the
        // EXTRA_OUTPUT file.
        File dir = new File(IMGPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back)
            finish();
        else if (viewId == R.id.tv_area)
            skipToActivity(ChooseCitiesActivity.class, null, Constant.CHOOSE_CITY);
        else if (viewId == R.id.submit) {
            // The phone number is checked again at submit time because the focus listener only
            // runs when the field loses focus; an empty field leaves the previous telIsCorrect
            // value in place.
            String tel = binding.etTel.getText().toString();
            if (!TextUtils.isEmpty(tel)) {
                // Accepts 11 digits starting with 1, or 0 followed by 2–3 digits, an optional
                // hyphen and 7–8 digits; for example "010-1234567" passes while "10-1234567"
                // fails.
                if (tel.matches("^1\\d{10}$") || tel.matches("^0\\d{2,3}-?\\d{7,8}$")) {
                    telIsCorrect = true;
                } else {
                    telIsCorrect = false;
                }
            }
            // Checks run in a fixed order and only the first failure is reported: description,
            // then the contact fields, then the phone format, then whether the area still shows
            // its prompt text.
            if (TextUtils.isEmpty(binding.etUpdateInfo.getText().toString()))
                Toast.makeText(this, "改造信息不完整", Toast.LENGTH_SHORT).show();
            else if (TextUtils.isEmpty(binding.etContacts.getText().toString()) ||
                    TextUtils.isEmpty(binding.etTel.getText().toString()) ||
                    TextUtils.isEmpty(binding.tvArea.getText().toString()) ||
                    TextUtils.isEmpty(binding.tvAds.getText().toString())) {

                Toast.makeText(this, "联系信息不完整", Toast.LENGTH_SHORT).show();
            } else if (!telIsCorrect) {
                Toast.makeText(mContext, "电话格式不正确", Toast.LENGTH_SHORT).show();
            } else if (binding.tvArea.getText().toString().equals("请选择地区")) {
                Toast.makeText(mContext, "请选择地区", Toast.LENGTH_SHORT).show();
            } else
                submit();
        } else if (viewId == R.id.upLoad) {
            chooseFuJian();
        } else if (viewId == R.id.tr_ads) {
            // Opens the map picker; its result comes back under code 333 carrying the address, the
            // longitude and the latitude.
            skipToActivity(MyCarAddMapAddrActivity.class, null, 333);
        }
    }

    private void chooseFuJian() {
        // Counts only attachments whose upload succeeded, since attDataList grows only in
        // upLoadPicture's success branch.
        if (attDataList.size() > 20) {
            Toast.makeText(mContext, "您的附件超出最大数量", Toast.LENGTH_SHORT).show();
        } else {
            CharSequence[] items = {"相册", "相机"};
            new AlertDialog.Builder(mContext)
                    .setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(intent, CONSULT_DOC_PICTURE);
                    } else {
                        // A fresh name is made before deleting any stale file at that path, so
                        // onActivityResult finds this capture under the same static name.
                        IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpeg";
                        File file = new File(IMGPATH + IMAGE_FILE_NAME);
                        file.delete();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(IMGPATH + IMAGE_FILE_NAME)));

                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, CONSULT_DOC_CAMERA);
                    }
                }
            }).create().show();
        }
    }

    private void submit() {
        // The coordinates are sent as text, so "0.0" goes out when no map address was picked.
        AjaxParams params = new AjaxParams();
        params.put("fcusid", MyApplication.getString("userId", ""));
        params.put("fordertype", "1");
        params.put("fdescribe", binding.etUpdateInfo.getText().toString());
        params.put("fcontacts", binding.etContacts.getText().toString());
        params.put("ftel", binding.etTel.getText().toString());
        params.put("farea", binding.tvArea.getText().toString());
        params.put("faddress", binding.tvAds.getText().toString());
        params.put("flng", FLng + "");
        params.put("flat", FLat + "");
        Request<JSONObject> req = NoHttp.createJsonObjectRequest(UrlConstant.NEW_ORDER,
                RequestMethod.POST);
        req.add(params.getmMaps());
        // Strips the trailing comma, so "p1,p2," becomes "p1,p2"; with no uploads the field is
        // sent empty.
        req.add("faccessory", mPath.length() == 0 ? "" : mPath.toString().substring(0, mPath.length() - 1));
        // onStart disables the button and onFinish re-enables it, so only one order request can be
        // in flight at a time; the snackbar is kept in a field so onFinish can dismiss it.
        queue.add(1, req, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                binding.submit.setEnabled(false);
                snackbar = Snackbar.make(binding.submit, "正在创建订单", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response != null) {
                    Logger(response.get().toString());
                    try {
                        if (!response.get().toString().isEmpty()) {
                            JSONObject jb = response.get();
                            // On success the server message is passed to showDialog; on a false
                            // flag the button is enabled again and the message is shown as a
                            // toast.
                            if (jb.getBoolean("success")) {
                                showDialog(jb.getString("msg"));
                            } else {
                                binding.submit.setEnabled(true);
                                Toast.makeText(UpdateActivity.this, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON parse failure shows the raw response text instead of a server
                        // message.
                        Toast.makeText(UpdateActivity.this, response + "", Toast.LENGTH_SHORT).show();
                    }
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

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_update;
    }

    @Override
    public void getViews(ViewDataBinding dataBinding) {
        this.binding = (ActivityUpdateBinding) dataBinding;
    }

    @Override
    public void init() {
        setToolBarStyle(binding.include.mToolBar);
        binding.include.mToolBar.setTitle("");
        binding.include.tvTitle.setText("升级改造");
        binding.include.ivBack.setImageResource(R.mipmap.back);
        binding.include.ivBack.setOnClickListener(this);

        setSupportActionBar(binding.include.mToolBar);

        binding.tvArea.setOnClickListener(this);
        binding.upLoad.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.trAds.setOnClickListener(this);

        attDataList = new ArrayList<>();
        mPaths = new ArrayList<>();
        // The adapter keeps a reference to attDataList, so later additions and removals only need
        // notifyDataSetChanged.
        attachmentAdapter = new GridViewAdapter(mContext, attDataList);
        binding.attachment.setAdapter(attachmentAdapter);

        mPath = new StringBuffer();

        queue = NoHttp.newRequestQueue();

        binding.attachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Bundle bundle = new Bundle();
                // Strips the trailing comma only when there are two or more attachments; with one
                // attachment the string is passed with its comma.
                if (attDataList.size() > 1) {
                    bundle.putString("path", mPath.toString().substring(0, mPath.length() - 1));
                } else {
                    bundle.putString("path", mPath.toString());
                }
                bundle.putInt("position", pos);
                // ImageSearchActivity returns under code 500 with the position to remove and a
                // rebuilt path string.
                bundle.putStringArrayList("paths", mPaths);
                skipToActivity(ImageSearchActivity.class,
                        bundle, 500);
            }
        });

        binding.etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String tel = binding.etTel.getText().toString();
                    if (!TextUtils.isEmpty(tel)) {
                        // Same rule as the submit check, but here a bad number also shows a toast
                        // right away when focus leaves the field.
                        if (tel.matches("^1\\d{10}$") || tel.matches("^0\\d{2,3}-?\\d{7,8}$")) {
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

    private void upLoadPicture(final File file, final Extras extra) {
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes; a larger file is rejected before any
        // request is made.
        if (file.length() > 1024 * 1024 * 10) {
            Toast.makeText(mContext, "最多只能上传10M的图片，您的图片太大", Toast.LENGTH_SHORT).show();
        } else {
            Request<JSONObject> req = NoHttp.createJsonObjectRequest(UrlConstant.UPLOAD_PICTURE,
                    RequestMethod.POST);
            req.add("fileType", "0");
            req.add("file", new FileBinary(file));
            req.add("loginName", MyApplication.getString("username", ""));
            queue.add(1, req, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {
                    // Submit stays disabled while an upload runs, so an order cannot go out before
                    // the new path has been appended.
                    binding.submit.setEnabled(false);
                    Snackbar.make(binding.upLoad, "附件上传中", Snackbar.LENGTH_INDEFINITE)
                            .show();
                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Logger(response.get().toString());
                    try {
                        JSONObject jb = response.get();
                        boolean isSuccess = jb.getBoolean("success");
                        if (isSuccess) {
                            // All three collections are appended together, and only on success,
                            // which keeps their indexes in step.
                            mPath.append(jb.getJSONObject("body").getString("path") + ",");
                            mPaths.add(file.getPath());
                            attDataList.add(extra);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                        Snackbar.make(binding.upLoad, jb.getString("msg"), Snackbar.LENGTH_SHORT)
                                .show();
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
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constant.CHOOSE_CITY && resultCode == RESULT_OK) {
            String mProvince = data.getStringExtra("province");
            String mCity = data.getStringExtra("city");
            // Shown as "province-city"; this replaces the prompt text that the submit check looks
            // for.
            binding.tvArea.setText(mProvince + "-" + mCity);
        } else if (requestCode == CONSULT_DOC_PICTURE) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // A null result intent, for example when the user cancels the picker, skips the
                // upload.
                String path = Utils.getPath(mContext, selectedImage);
                File file = new File(path);
                upLoadPicture(file, new Extras(Utils.createImageThumbnail(mContext, selectedImage), ""));
            }
        } else if (requestCode == CONSULT_DOC_CAMERA) {
            // Rebuilds the path from the static name set just before the camera launch; files of
            // 50 bytes or fewer are deleted rather than uploaded.
            File file = new File(IMGPATH + IMAGE_FILE_NAME);
            if (file.length() > 50) {
                upLoadPicture(file, new Extras(Utils.decodeBitmap(file.getPath()), ""));
            } else {
                file.delete();
            }
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            // A missing position extra defaults to -1, and then nothing is removed.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                attDataList.remove(position);
                mPaths.remove(position);
                attachmentAdapter.notifyDataSetChanged();
                String path = data.getStringExtra("path");
                // The whole path string is replaced with the one returned by ImageSearchActivity,
                // not edited in place.
                mPath.delete(0, mPath.length());
                mPath.append(path);
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            String logi = data.getStringExtra("logi");
            String lati = data.getStringExtra("lati");
            binding.tvAds.setText(address);
            // Double.parseDouble throws if either extra is missing or not numeric.
            FLat = Double.parseDouble(lati);
            FLng = Double.parseDouble(logi);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the queue stops, so no callback touches the
        // binding after the activity is destroyed.
        if (queue != null) {
            queue.cancelAll();
            queue.stop();
        }
        mPath.reverse();
    }
}
