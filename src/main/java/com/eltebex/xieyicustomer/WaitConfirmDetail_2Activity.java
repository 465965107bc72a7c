/*
 * Shows one order awaiting the customer's confirmation and sends the customer's verdict and two
 * ratings back to the server. The order id comes from the launching intent, and init creates the
 * request queue before initData uses it to fetch the order details. When the fetch succeeds,
 * setTextView fills the views, stores the two contract path lists, attaches the click handlers and
 * builds the attachment grid and the parts list. The submit button therefore works only after a
 * successful load. submit posts to a pass or a fail endpoint depending on the yes button, and
 * onDestroy cancels any request still queued.
 */
package com.eltebex.xieyicustomer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltebex.adapter.ExtraGridAdapter;
import com.eltebex.adapter.MaintainDetailAdapter;
import com.eltebex.bean.Extras;
import com.eltebex.bean.Order;
import com.eltebex.util.UrlConstant;
import com.eltebex.xieyicustomer.databinding.ActivityWaitConfirmDetail2Binding;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitConfirmDetail_2Activity extends BaseActivity {

	private ActivityWaitConfirmDetail2Binding binding;
	/**
	 * Order id read from the "id" extra; initData skips the fetch when it is empty.
	 */
	private String id;
	private Gson gson;
	private RequestQueue queue;
	/**
	 * Filled by initExtras from one comma list: even positions are full images and odd positions
	 * are thumbnails, so index i in the grid matches index i here.
	 */
	private ArrayList<String> mOriginalPaths, mThumbnailPaths;
	/**
	 * Stays null until a button in rgJishu is checked, so an unrated order is submitted with a
	 * null value.
	 */
	private String fskilljudge;
	private String fattrjudge;
	/**
	 * Comma-separated contract paths copied from the loaded order; click opens only the even
	 * positions.
	 */
	private String xyPath;
	private String khPath;
	/**
	 * Kept as a field so onFinish can dismiss the indefinite snackbar that onStart showed.
	 */
	private Snackbar snackbar;

	@Override
	public void getIntentData(Intent intent) {
		id = intent.getExtras().getString("id");
	}

	@Override
	public void click(int viewId) {
		if (viewId == R.id.iv_back) {
			finish();
		} else if (viewId == R.id.iv_call) {
			// The number comes from the loaded order's staff phone view, so before a load it is
			// whatever text that view holds.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvStaffTel.getText().toString()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (viewId == R.id.submit) {
			submit();
		} else if (viewId == R.id.tv_download) {
			if (!TextUtils.isEmpty(xyPath)) {
				ArrayList<Extras> mExtras = new ArrayList<>();
				String[] split = xyPath.split(",");
				// The step of 2 keeps the even positions, matching initExtras' layout. For
				// example, "a,b,c,d" yields entries for a and c.
				for (int j = 0; j < split.length; j = j + 2) {
					mExtras.add(new Extras(null, split[j]));
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("paths", mExtras);
				bundle.putInt("position", 0);
				// The images go under the "paths" key as a Serializable list of Extras, while the
				// attachment grid uses the "path" key with a string list.
				skipToActivity(ImageLoadActivity.class, bundle);
			} else {
				Toast.makeText(mContext, "协易还未有合同", Toast.LENGTH_SHORT).show();
			}
		} else if (viewId == R.id.tv_upload) {
			if (!TextUtils.isEmpty(khPath)) {
				ArrayList<Extras> mExtras = new ArrayList<>();
				String[] split = khPath.split(",");
				for (int j = 0; j < split.length; j = j + 2) {
					mExtras.add(new Extras(null, split[j]));
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("paths", mExtras);
				bundle.putInt("position", 0);
				skipToActivity(ImageLoadActivity.class, bundle);
			} else {
				Toast.makeText(mContext, "您还未上传合同", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void submit() {
		Request<JSONObject> request;
		// When yes is checked the pass endpoint is used. Any other state, including neither button
		// checked, takes the fail endpoint and sends the typed reason.
		if (binding.yes.isChecked()) {
			request = NoHttp.createJsonObjectRequest(UrlConstant.QUE_REN_TONG_GUO, RequestMethod.POST);
		} else {
			request = NoHttp.createJsonObjectRequest(UrlConstant.QUE_REN_BU_TONG_GUO, RequestMethod.POST);
			request.add("ffailreason", binding.etCause.getText().toString());
		}
		request.add("id", id);
		request.add("fskilljudge", fskilljudge);
		request.add("fattrjudge", fattrjudge);
		Logger(request.getParamKeyValues().values().toString());
		// Request code 2 separates this call from the detail fetch, which uses 1.
		queue.add(2, request, new OnResponseListener<JSONObject>() {
			@Override
			public void onStart(int what) {
				// Disabling the button while the request runs blocks a second submission; onFinish
				// enables it again.
				binding.submit.setEnabled(false);
				snackbar = Snackbar.make(binding.submit, "处理中", Snackbar.LENGTH_INDEFINITE);
				snackbar.show();
			}

			@Override
			public void onSucceed(int what, Response<JSONObject> response) {
				Logger(response + "");
				JSONObject body = response.get();
				try {
					// On success the server message is shown in a dialog. On failure the button is
					// enabled at once and the message is shown as a toast. If the body is
					// malformed, only the stack trace is printed.
					if (body.getBoolean("success")) {
						showDialog(body.getString("msg"));
					} else {
						binding.submit.setEnabled(true);
						Toast.makeText(WaitConfirmDetail_2Activity.this, body.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
		return R.layout.activity_wait_confirm_detail_2;
	}

	@Override
	public void getViews(ViewDataBinding binding) {
		this.binding = (ActivityWaitConfirmDetail2Binding) binding;
	}

	@Override
	public void init() {
		//顶部工具栏效果设置
		setToolBarStyle(binding.include.mToolBar);
		// The toolbar's own title is blanked so that only the custom title view shows text.
		binding.include.mToolBar.setTitle("");
		binding.include.tvTitle.setText("订单详情");
		binding.include.ivBack.setImageResource(R.mipmap.back);
		binding.include.ivBack.setOnClickListener(this);
		setSupportActionBar(binding.include.mToolBar);

		// The queue must exist before initData below, which adds the detail request to it.
		queue = NoHttp.newRequestQueue();
		gson = new Gson();


		binding.rgJishu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Each radio id maps to one of three rating strings. An id outside the switch
				// leaves the previous value.
				switch (i) {
					case R.id.jishu_my:
						fskilljudge = "满意";
						break;
					case R.id.jishu_yb:
						fskilljudge = "一般";
						break;
					case R.id.jishu_bmy:
						fskilljudge = "不满意";
						break;
				}
			}
		});
		binding.rgTaidu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				switch (i) {
					case R.id.taidu_my:
						fattrjudge = "满意";
						break;
					case R.id.taidu_yb:
						fattrjudge = "一般";
						break;
					case R.id.taidu_bmy:
						fattrjudge = "不满意";
						break;
				}
			}
		});

		initData();

		initCheck();
	}

	/**
	 * Clears the reason text when collapsing, so switching back to yes leaves no stale reason
	 * behind. submit sends the reason only on the fail path.
	 */
	private void initCheck() {
		binding.no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					binding.etCause.setVisibility(View.VISIBLE);
					// Grows the reason field from 0 to a third of mWidth. For example, if mWidth
					// is 1080, the width animates to 360 pixels. The hint appears only after the
					// animation ends.
					ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mWidth / 3);
					valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator valueAnimator) {
							int value = (int) valueAnimator.getAnimatedValue();
							ViewGroup.LayoutParams layoutParams = binding.etCause.getLayoutParams();
							layoutParams.width = value;
							binding.etCause.setLayoutParams(layoutParams);
						}
					});
					valueAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							binding.etCause.setHint("输入不通过说明");
						}
					});
					valueAnimator.start();
				} else {
					// Reverses the expansion. The field is cleared at the start and hidden with
					// GONE at the end, so it takes no space afterwards.
					ValueAnimator valueAnimator = ValueAnimator.ofInt(mWidth / 3, 0);
					valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator valueAnimator) {
							int value = (int) valueAnimator.getAnimatedValue();
							ViewGroup.LayoutParams layoutParams = binding.etCause.getLayoutParams();
							layoutParams.width = value;
							binding.etCause.setLayoutParams(layoutParams);
						}
					});
					valueAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							super.onAnimationStart(animation);
							binding.etCause.setHint("");
							binding.etCause.setText("");
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							binding.etCause.setVisibility(View.GONE);
						}
					});
					valueAnimator.start();
				}
			}
		});
	}

	private void initData() {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_ORDER_DETAIL, RequestMethod.GET);
		// With an empty id nothing is requested, so the views stay empty and no click handlers are
		// attached.
		if (!id.isEmpty()) {
			request.add("id", id);
			Logger(request.getParamKeyValues().values().toString());
			queue.add(1, request, new OnResponseListener<JSONObject>() {
				@Override
				public void onStart(int what) {

				}

				@Override
				public void onSucceed(int what, Response<JSONObject> response) {
					Logger(response + "");
					// Rebuilds the JSON as a string so Gson can map it onto the Order bean.
					Order order = gson.fromJson(response.get().toString(), Order.class);
					// Stops when the server reports failure or returns no orders, so setTextView
					// always has at least one element to read.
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

	private void setTextView(Order order) {
		binding.tvState.setText("等待确认任务");
		binding.tvDate.setText(order.getBody().getOrderList().get(0).getCreateDate());
		// fordertype "0" keeps the type row visible. "1" and any other value hide llType and
		// change the detail heading.
		if (order.getBody().getOrderList().get(0).getFordertype().equals("0")) {
			binding.tvType.setText("机床维修");
		} else if (order.getBody().getOrderList().get(0).getFordertype().equals("1")) {
			binding.tvType.setText("升级改造");
			binding.llType.setVisibility(View.GONE);
			binding.tvDetail.setText("生产线改造详细");
		} else {
			binding.tvType.setText("点检保养");
			binding.llType.setVisibility(View.GONE);
			binding.tvDetail.setText("保养详细");
		}
		// An empty machine type leaves tvLeiXing unchanged. "0" picks one label and every other
		// non-empty value picks the other.
		if (!TextUtils.isEmpty(order.getBody().getOrderList().get(0).getFmachtypeid())) {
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
		binding.tvStaff.setText(order.getBody().getOrderList().get(0).getRname());
		binding.tvStaffTel.setText(order.getBody().getOrderList().get(0).getRtel());
		binding.tvInstruction.setText(order.getBody().getOrderList().get(0).getRemarks());
		xyPath = order.getBody().getOrderList().get(0).getFxycontract();
		khPath = order.getBody().getOrderList().get(0).getFcontract();
		// Attaching these here instead of in init means the buttons respond only after the data
		// has loaded.
		binding.tvDownload.setOnClickListener(WaitConfirmDetail_2Activity.this);
		binding.tvUpload.setOnClickListener(WaitConfirmDetail_2Activity.this);
		binding.ivCall.setOnClickListener(WaitConfirmDetail_2Activity.this);
		binding.submit.setOnClickListener(WaitConfirmDetail_2Activity.this);
		initExtras(order.getBody().getOrderList().get(0).getFaccessory());
		initList(order);
	}

	private void initList(Order order) {
		// Passed to MaintainDetailAdapter exactly as parsed.
		List<Order.Body.PartsList> partsList = order.getBody().getPartsList();
		MaintainDetailAdapter adapter = new MaintainDetailAdapter(mContext);
		adapter.setmDatas(partsList);
		binding.mList.setAdapter(adapter);
	}

	private void initExtras(String faccessory) {
		// A null or empty attachment string leaves the grid without an adapter or item listener.
		if (faccessory != null && !faccessory.isEmpty()) {
			String[] split = faccessory.split(",");
			mOriginalPaths = new ArrayList<>();
			mThumbnailPaths = new ArrayList<>();
			for (int i = 0; i < split.length; i++) {
				// Alternating positions split the list into pairs. For example, "o1,t1,o2,t2"
				// gives originals [o1, o2] and thumbnails [t1, t2].
				if (i % 2 == 0) {
					mOriginalPaths.add(split[i]);
				} else if (i % 2 == 1) {
					mThumbnailPaths.add(split[i]);
				}
			}
			ExtraGridAdapter adapter = new ExtraGridAdapter(mContext);
			adapter.setmPaths(mThumbnailPaths);
			binding.extra.setAdapter(adapter);
			binding.extra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					Bundle bundle = new Bundle();
					// The grid shows thumbnails, but the viewer receives the full-size list and
					// starts at the tapped position.
					bundle.putStringArrayList("path", mOriginalPaths);
					bundle.putInt("position", i);
					skipToActivity(ImageLoadActivity.class, bundle);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling and stopping the queue keeps late responses from updating views after the
		// activity is gone. The null check covers the case where init never ran.
		if (queue != null) {
			queue.cancelAll();
			queue.stop();
		}
	}
}
