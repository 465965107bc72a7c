/*
 * Previews locally stored images in a pager and lets the user delete the one on screen. The delete
 * sends that image's entry from the comma-separated mPath string to the DELETE_PICTURE endpoint.
 * On a success response, it returns RESULT_OK with the current page index and the remaining
 * entries, so the caller can rebuild its list. Pages in mPaths must line up one-to-one with the
 * pairs in mPath for the deletion index to be right.
 */
package com.eltebex.xieyicustomer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.eltebex.adapter.ImageSearchAdapter;
import com.eltebex.util.UrlConstant;
import com.eltebex.util.Utils;
import com.eltebex.xieyicustomer.databinding.ActivityImageSearchBinding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSearchActivity extends BaseActivity {

    private ActivityImageSearchBinding isb;
    private ArrayList<View> mViews;
    private ArrayList<String> mPaths;
    private ImageSearchAdapter adapter;
    private int position;
    private RequestQueue queue;
    /**
     * Reused on every delete click and emptied first, so text from an earlier attempt never leaks
     * into the next request.
     */
    private StringBuffer deleted, remaining;
    /**
     * The server-side path string taken from the "path" extra; it is separate from the local files
     * shown on screen.
     */
    private String mPath;

    @Override
    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        position = bundle.getInt("position");
        mPaths = bundle.getStringArrayList("paths");
        mPath = bundle.getString("path");
        deleted = new StringBuffer();
        remaining = new StringBuffer();
    }

    /**
     * Back closes without a result; del builds the deleted and remaining strings and then calls
     * delPicture.
     */
    @Override
    public void click(int viewId) {
        if (viewId == R.id.iv_back)
            finish();
        else if (viewId == R.id.del) {
            deleted.setLength(0);
            remaining.setLength(0);
            // With one image, the whole mPath is deleted and remaining stays empty, so the caller
            // receives an empty path string.
            if (mPaths.size() == 1) {
                deleted.append(mPath);
                delPicture(deleted.toString());
            } else {
                // mPath holds comma-separated pairs, one pair per page
                String[] split = mPath.split(",");
                // Walks the pairs two items at a time, and i/2 is the pair's page index. For
                // "a,b,c,d,e,f" on page 1, deleted becomes "c,d" and remaining becomes "a,b,e,f,"
                // with a trailing comma.
                for (int i = 0; i < split.length; i += 2) {
                    if ((i / 2) == isb.mPager.getCurrentItem())
                        deleted.append(split[i] + "," + split[i + 1]);
                    else
                        remaining.append(split[i] + "," + split[i + 1] + ",");
                }
                delPicture(deleted.toString());
            }
        }

    }

    /**
     * POSTs the path as the "path" parameter. Only a JSON success of true produces a result and
     * closes the screen. A false success leaves the screen open silently, and a missing or
     * non-boolean field shows the failure toast.
     */
    private void delPicture(String path) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.DELETE_PICTURE, RequestMethod.POST);
        request.add("path", path);
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int i) {

            }

            @Override
            public void onSucceed(int i, Response<JSONObject> response) {
                Logger("" + response);
                try {
                    if (response.get().getBoolean("success")) {
                        Intent intent = new Intent();
                        // The page index is read when the response arrives, not when the click
                        // happened.
                        intent.putExtra("position",isb.mPager.getCurrentItem());
                        // remaining was filled by the click handler before the request was queued.
                        intent.putExtra("path",remaining.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } catch (JSONException e) {
                    Toast.makeText(ImageSearchActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int i, Response<JSONObject> response) {
                Toast.makeText(ImageSearchActivity.this, "" + response, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int i) {

            }
        });
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int bindlayout() {
        return R.layout.activity_image_search;
    }

    @Override
    public void getViews(ViewDataBinding binding) {
        isb = (ActivityImageSearchBinding) binding;
        setToolBarStyle(isb.include.mToolBar);
        isb.include.mToolBar.setTitle("");
        isb.include.tvTitle.setText("图片预览");
        isb.include.ivBack.setImageResource(R.mipmap.back);
        isb.include.ivBack.setOnClickListener(this);
        setSupportActionBar(isb.include.mToolBar);
        // The queue is created here; delPicture depends on it, so getViews must precede any delete
        // click.
        queue = NoHttp.newRequestQueue();
    }

    @Override
    public void init() {
        mViews = new ArrayList<>();
        // Each page decodes its local file path synchronously while the page list is built.
        for (int i = 0; i < mPaths.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_image_search, null);
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            iv_img.setImageBitmap(Utils.decodeBitmap(mPaths.get(i)));
            mViews.add(view);
        }
        adapter = new ImageSearchAdapter(mViews);
        isb.mPager.setAdapter(adapter);
        isb.mPager.setCurrentItem(position, true);
        // The label is set by hand because the listener below is attached only after the initial
        // jump.
        isb.tvPage.setText((position + 1) + "/" + mPaths.size());
        // The delete button shares this activity's click handler with the back icon.
        isb.del.setOnClickListener(this);
        isb.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isb.tvPage.setText((position + 1) + "/" + mPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and stopping the queue keeps a late delete response from calling setResult
        // and finish on a destroyed activity.
        if (queue!=null) {
            queue.cancelAll();
            queue.stop();
        }
        deleted.reverse();
        remaining.reverse();
    }
}
