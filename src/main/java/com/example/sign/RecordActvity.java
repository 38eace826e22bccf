package com.example.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.ListView.RecordListView;
import com.google.gson.Gson;
import com.dravetec.Bean.Bean;
import com.dravetec.Bean.JsonRecordBean;
import com.dravetec.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordActvity extends Activity implements View.OnClickListener {
	private int uid;
	private ProgressDialog proDialog;
	private int num = 0; // 页码数
	private int size = 10; // 每页大小
	private int count;
	RecordListView mListView;
	Gson gson;
	MyThread mThread;
	private TextView btn_load;
	public static boolean backgrounded = false;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				proDialog.cancel();
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					count = jsonObject.getInt("count");
					if (count > 0) {
						if (count > size) {
							btn_load.setVisibility(View.VISIBLE);
						}
						JSONArray jArray = jsonObject.getJSONArray("data");
						for (int i = 0; i < jArray.length(); i++) {
							JsonRecordBean mBean = gson.fromJson(jArray.get(i)
									.toString(), JsonRecordBean.class);
							mListView.AddData(mBean);
						}
						num++;
					}
					btn_load.setText("加载更多");
				} catch (JSONException e) {
					e.printStackTrace();
					btn_load.setText("加载更多");
				}
				// num counts pages received, so this compares rows requested with the total. With
				// count 23 and size 10 the label flips after the third page (30 >= 23). It also
				// runs when count is 0 or parsing failed, so an empty result shows the finished
				// label.
				if (num * size >= count) {
					btn_load.setText("全部加载完毕");
				}
				break;
			case 2:
				// A failed request closes the dialog, and a failed page can be asked for again.
				proDialog.cancel();
				btn_load.setText("加载更多");
				ToastUtils.toastMsg(RecordActvity.this, "请求超时！", 1);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);
		String state = Bean.isCheck(this);
		if (state.equals("")) {
			proDialog = ProgressDialog.show(this, "提示", "加载数据中...");
			initView();
			uid = Bean.uid;
			gson = new Gson();
			mThread = new MyThread(this, mHandler);
			// num starts at 0, so the first request asks for page 1. num only advances after a
			// page arrives.
			load(num + 1, size);
			mListView = new RecordListView(this);
		}

	}

	public void load(int num, int size) {
		if (uid > 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("module", "getRecord");
			map.put("uid", uid);
			map.put("num", num);
			map.put("size", size);
			mThread.setJson(gson.toJson(map), 1);
			new Thread(mThread).start();
		} else {
			ToastUtils.toastMsg(RecordActvity.this, "数据异常");
			finish();
		}
	}

	private void initView() {
		btn_load = (TextView) findViewById(R.id.btn_load);
		btn_load.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_load:
			// The label text doubles as the paging state. While it reads "加载中..." taps do nothing,
			// and only a response or a failure sets "加载更多" again.
			if (btn_load.getText().equals("加载更多")) {
				btn_load.setText("加载中...");
				load(num + 1, size);
			}
			if (btn_load.getText().equals("全部加载完毕")) {
				ToastUtils.toastMsg(RecordActvity.this, "所有数据已经加载出来了");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// Clearing SignActivity.recordOpen lets SignActivity finish itself again the next time it is
		// backgrounded.
		SignActivity.recordOpen = false;
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stops the sign screen's timer and location, then sets backgrounded so SignActivity.onResume
		// finishes that screen too.
		SignActivity.close();
		finish();
		backgrounded = true;
		super.onSaveInstanceState(outState);
	}

}
