/*
 * Shows one task: sender or recipient, creation time, content and attached images, plus a button
 * that leads to CommitActivity. goToTaskdetailsActivity stores the task id and operation in static
 * fields, and initData sends a querytaskinfo request through MThread. The reply fills the views
 * and sets state, which with operation decides the button label and what a click does. Each
 * resource file name is then fetched through mImageRequest and appended to the mGView grid.
 * Tapping a grid image hands every loaded bitmap to PhotoActivity. A successful commit reported
 * through onActivityResult switches the button to view mode.
 */
package com.example.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.Bean.detailsBean;
import com.example.gridview.mGView;
import com.example.photobrowse.Bean;
import com.example.photobrowse.PhotoActivity;
import com.example.task.R;
import com.example.titlebar.Text_View;
import com.google.gson.Gson;
import com.network.Config;
import com.network.MThread;
import com.network.mImageRequest;
import com.network.untils.ConnectivityReceiver;
import com.network.untils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import prompt.mProgressDialog;

/**
 * 
 * 任务详情页面
 * 
 * 
 */
public class TaskdetailsActivity extends Activity implements View.OnClickListener {
	private Text_View tview_name, tview_time;
	mGView mGView;
	private TextView tv_content;
	private Button btn_Ok;
	private Context mContext;
	/**
	 * Static, so they hold the values from the last goToTaskdetailsActivity call.
	 */
	private static int operation;
	private static int tid;
	private mImageRequest mImageRequest;
	/**
	 * Taken from the server reply; onActivityResult sets it to 0 after a successful commit, and
	 * onClick passes it on to CommitActivity.
	 */
	private int state;

	public static final int TaskdetailsActivity_2 = 1111111111;

	/**
	 * Launched with startActivity, so this screen returns no result to its caller.
	 */
	public static void goToTaskdetailsActivity(Activity mActivity, int mid,
			int type) {
		operation = type;
		tid = mid;
		Intent mIntent = new Intent();
		mIntent.setClass(mActivity, TaskdetailsActivity.class);
		mActivity.startActivity(mIntent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskdetails_main);
		mContext = this;
		initView();
		initData();
		mProgressDialog.show(mContext, "加载数据中...");
		mImageRequest = new mImageRequest(mContext);
		// Each loaded bitmap is appended as it arrives and pos is not used, so the grid order
		// follows completion order. A failed image is simply not added.
		mImageRequest.setImageCallBack(new mImageRequest.ImageCallBack() {

			@Override
			public void getonResponse(Bitmap mBitmap, int pos) {
				detailsBean mBean = new detailsBean();
				mBean.BitMap = mBitmap;
				mGView.AddData(mBean);

			}

			@Override
			public void getonErrorResponse(String mBitmap) {

			}
		});

	}

	private void initData() {

		// Operation 1 labels the name field as the sender and shows sponsor_name; any other value
		// labels it as the recipient and shows recipient_name.
		if (operation == 1)
			tview_name.setName("发送人");
		else
			tview_name.setName("接收人");

		mThread = new MThread(this);
		mGView = new mGView(this);
		// Builds the photo list from the bitmaps loaded so far, with location set to each index.
		// The tapped id becomes the "location" extra, and deleting is turned off.
		mGView.setGViewCallBack(new mGView.mGViewCallBack() {

			@Override
			public void OpenPhotoBrowse(int id) {

				List<Bean> mImgs = new ArrayList<Bean>();
				List<detailsBean> mlist = mGView.getData();
				for (int i = 0; i < mlist.size(); i++) {
					Bean mBean = new Bean();
					mBean.bitmap = mlist.get(i).BitMap;
					mBean.location = i;

					mImgs.add(mBean);

				}

				 // PhotoActivity receives the list through a static setter rather than through the
				 // Intent.
				 PhotoActivity.setData(mImgs);
				Intent mIntent = new Intent();
				mIntent.putExtra("location", id);
				mIntent.putExtra("isdelete", false);
				mIntent.setClass(TaskdetailsActivity.this, PhotoActivity.class);
				startActivityForResult(mIntent, 2);

			}
		});
		mThread.setMThread(new MThread.MThreadCallBack() {

			@Override
			public void getonResponse(JSONObject jsonObject, Gson mgson) {
				System.out.println("jsonObject---->" + jsonObject);
				detailsBean msBean = mgson.fromJson(jsonObject.toString(),
						detailsBean.class);
				// Every reply closes the progress dialog; only a code of 200 fills the views.
				mProgressDialog.cancel();
				// For operation 1, state 0 means a result was already submitted, so the label
				// offers to view it; otherwise it offers to submit one.
				if (msBean.code == 200) {
					tview_time.setHint(msBean.cretetime);
					state = msBean.state;
					tv_content.setText(msBean.content);
					if (operation == 1) {
						tview_name.setText(msBean.sponsor_name);

						if (state == 0)
							btn_Ok.setText("查看提交结果");
						else
							btn_Ok.setText("提交结果");
					} else {
						tview_name.setText(msBean.recipient_name);
						if (state == 0)
							btn_Ok.setText("办理结果详情");
						else
							btn_Ok.setText("暂无办理结果");
					}
					// A null resource list adds no images. Each URL is Config.serverDirectory +
					// path + file name, and i is passed as its position.
					if (msBean.resource != null) {
						List<String> mlist = msBean.resource;
						for (int i = 0; i < mlist.size(); i++) {
							mImageRequest.setPath(Config.serverDirectory + msBean.path + mlist.get(i), i);

						}

					}
				} else {
					ToastUtils.toastMsg(mContext, "获取数据失败！");
				}

			}

			@Override
			public void getonErrorResponse(String txt) {
				mProgressDialog.cancel();
				ToastUtils.toastMsg(mContext, "请求超时");
			}

			@Override
			public String setJson(Gson mgson) {

				HashMap<String, Object> maps = new HashMap<String, Object>();
				maps.put("module", "querytaskinfo");
				maps.put("tid", tid);
				return mgson.toJson(maps);
			}

			@Override
			public String setUrl() {
				return Config.url;
			}
		});

		// setJson reads the static tid when the thread runs, so goToTaskdetailsActivity must have
		// set it first.
		new Thread(mThread).start();
	}

	private MThread mThread;

	private void initView() {
		tview_name = (Text_View) findViewById(R.id.tview_name);
		tview_time = (Text_View) findViewById(R.id.tview_time);
		btn_Ok = (Button) findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(this);
		tv_content = (TextView) findViewById(R.id.tvCWJ);
		tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	/**
	 * Compares the result code, not the request code, because CommitActivity returns
	 * COMMIT_ACTIVITY as its result on success.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 提交结果成功后更改按钮文字
		if (CommitActivity.COMMIT_ACTIVITY == resultCode) {
			state = 0;
			btn_Ok.setText("查看提交结果");
		}

	};

	public void onClick(View v) {
		if (v.getId() == R.id.btn_Ok) {
			// State 1 with operation 0 has no reply to show, so only a toast appears. Other pairs
			// open CommitActivity; for example, operation 1 with state 1 opens it in edit mode.
			if (state == 1 && operation == 0)
				ToastUtils.toastMsg(mContext, "暂无回复");
			else {
				if (ConnectivityReceiver.checknetwork(this))
					CommitActivity.goToActivity(this, tid, state, operation);
			}

		}

	}

}
