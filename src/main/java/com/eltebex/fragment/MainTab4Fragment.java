/*
 * Shows two server-driven lists and a complaint entry on one tab. Inflating the view triggers two
 * independent GET requests on the fragment's own NoHttp queue: the customer-service list (tag 1)
 * is parsed with Gson into ServicePerson, and the question list (tag 2) is parsed by hand into
 * Problems. Each success builds a fresh adapter for its MyListView, and the two responses may
 * arrive in either order. Tapping the complaint row opens ComplaintActivity, and onDestroy cancels
 * and stops the queue.
 */
package com.eltebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.eltebex.adapter.ProblemsAdapter;
import com.eltebex.adapter.ServiceListAdapter;
import com.eltebex.bean.Problems;
import com.eltebex.bean.ServicePerson;
import com.eltebex.util.UrlConstant;
import com.eltebex.view.MyListView;
import com.eltebex.xieyicustomer.ComplaintActivity;
import com.eltebex.xieyicustomer.R;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTab4Fragment extends Fragment implements OnClickListener {

	/**
	 * Created once in initView and shared by both requests; it is torn down only in onDestroy.
	 */
	private RequestQueue queue;
	private Gson gson;
	
	private MyListView mList;
	private MyListView mProblems;
	private LinearLayout llComplaint;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_tab4, container, false);
		initView(view);
		return view;
	}
	
	/**
	 * The views must be looked up before the requests are queued, because the response callbacks
	 * set adapters on mList and mProblems.
	 */
	private void initView(View view) {
		mList = (MyListView)view.findViewById(R.id.mList);
		mProblems = (MyListView)view.findViewById(R.id.mProblems);
		llComplaint = (LinearLayout)view.findViewById(R.id.ll_complaint);
		// The null check lets a recreated view reuse the existing queue instead of opening another
		// while the fragment instance lives on.
		if (queue == null)
			queue = NoHttp.newRequestQueue();
		gson = new Gson();
		initData();
		initProblems();
		llComplaint.setOnClickListener(this);
	}

	private void initProblems() {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_PROBLEMS, RequestMethod.GET);
		request.add("remarks", "0");
		queue.add(2, request, new OnResponseListener<JSONObject>() {
			
			@Override
			public void onStart(int what) {
				
			}
			
			@Override
			public void onSucceed(int what, Response<JSONObject> response) {
				JSONObject object = response.get();
				try {
					// When success is false, nothing is shown. A missing key throws JSONException,
					// which is only printed, so the list keeps whatever adapter it had.
					if (object.getBoolean("success")) {
						JSONArray array = object.getJSONObject("body").getJSONArray("questionList");
						ArrayList<Problems> mDatas = new ArrayList<>();
						// Each entry's question becomes the title and its answer the content; for
						// example, an array of three objects yields three rows in server order.
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							Problems problems = new Problems();
							problems.setTitle(obj.getString("question"));
							problems.setContent(obj.getString("answer"));
							mDatas.add(problems);
						}
						// Every successful response builds a new adapter, replacing any previous
						// one rather than appending to it.
						ProblemsAdapter adapter = new ProblemsAdapter(getActivity());
						adapter.setmDatas(mDatas);
						mProblems.setAdapter(adapter);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFinish(int what) {
				
			}
			
			@Override
			public void onFailed(int what, Response<JSONObject> response) {
				// Failures are only logged, so the question list stays as it was.
				Log.i(getClass().getSimpleName(), "" + response);
			}
		});
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest(UrlConstant.GET_SERVICE_LIST, RequestMethod.GET);
		queue.add(1, request, new OnResponseListener<JSONObject>() {
			
			@Override
			public void onStart(int what) {
				
			}
			
			@Override
			public void onSucceed(int what, Response<JSONObject> response) {
				Log.i(getClass().getSimpleName(), "" + response);
				// The whole JSON reply is serialized back to text and mapped by Gson onto
				// ServicePerson, so its field names must match the reply's keys.
				ServicePerson servicePerson = gson.fromJson(response.get().toString(), ServicePerson.class);
				if (servicePerson.isSuccess()) {
					// An empty service list returns early without setting an adapter, so nothing
					// new is shown for it.
					if (servicePerson.getBody().getCustomerServiceList().size() == 0) {
						return ;
					}
					ServiceListAdapter adapter = new ServiceListAdapter(getActivity());
					adapter.setmDatas(servicePerson.getBody().getCustomerServiceList());
					mList.setAdapter(adapter);
				}
			}
			
			@Override
			public void onFinish(int what) {
				
			}
			
			@Override
			public void onFailed(int what, Response<JSONObject> response) {
				Log.i(getClass().getSimpleName(), "" + response);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the complaint row registers this listener; every other id falls through to the
		// default case.
		case R.id.ll_complaint:
			Intent intent = new Intent();
			intent.setClass(getActivity(), ComplaintActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled before the queue is stopped, so no callback fires into a
		// destroyed fragment.
		if (queue != null) {
			queue.cancelAll();
			queue.stop();
		}
	}
}
