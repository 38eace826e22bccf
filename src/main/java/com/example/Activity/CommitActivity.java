/*
 * Screen that either shows the stored reply to a task or lets the user type and submit one.
 * goToActivity puts the task id, state and operation into static fields before launch, and
 * onCreate reads them to pick the title, whether the text field can be edited, and whether to load
 * the stored reply. One MThread with one callback serves both server calls. The request field
 * switches both the payload built in setJson and the handling in getonResponse between loading and
 * committing. A successful commit returns COMMIT_ACTIVITY as the result code and closes the
 * screen.
 */
package com.example.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravetec.View.TitleBarView;
import com.example.Bean.commitBean;
import com.example.task.R;
import com.google.gson.Gson;
import com.key.tools.InputManager;
import com.network.Config;
import com.network.MThread;
import com.network.untils.ConnectivityReceiver;
import com.network.untils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

import prompt.mProgressDialog;

/**
 * 提交回复
 * 
 * 
 */
public class CommitActivity extends Activity implements View.OnClickListener {
	private TitleBarView mTitleBarView;
	private TextView tv_commit;
	private EditText edit_result;
	private TextView tv_result;
	private Context mContext;
	private MThread mThread;
	private InputManager mInputManager;
	private String result;
	/**
	 * Used both as the request code in goToActivity and as the result code on a successful commit;
	 * TaskdetailsActivity checks resultCode against it.
	 */
	public static final int COMMIT_ACTIVITY = 1111;

	/**
	 * Stores the task id, state and operation in static fields that onCreate reads, and starts
	 * this screen with request code COMMIT_ACTIVITY.
	 */
	public static void goToActivity(Activity mactivity, int tid, int state,
			int operation) {
		mtid = tid;
		mstate = state;
		moperation = operation;
		Intent mIntent = new Intent();
		mIntent.setClass(mactivity, CommitActivity.class);
		mactivity.startActivityForResult(mIntent, COMMIT_ACTIVITY);

	}

	/**
	 * These static fields are written by goToActivity before the screen starts, so they hold the
	 * last values passed and are shared by every instance.
	 */
	private static int mtid;
	private static int mstate;
	private static int moperation;
	/**
	 * Only the literals "init" and "commit" are ever assigned, so the == checks in the callback
	 * compare the same interned constants.
	 */
	private String request = "init";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commit_main);
		mInputManager = new InputManager(this);
		initView();
		// 显示执行者未输入数据和回复结果
		if (moperation == 0) {
			mTitleBarView.setTitle("办理结果详情");
			mInputManager.DisableKeyboard(edit_result);
		}
		// 执行者办理处理回复信息
		if (mstate == 1)
			mTitleBarView.setTitle("办理结果");
		// 显示非执行者未操作信息
		if (mstate == 0 && moperation == 1) {
			mInputManager.DisableKeyboard(edit_result);
			mTitleBarView.setTitle("已提交办理结果");
		}
		mContext = this;
		mThread = new MThread(mContext);
		mThread.setMThread(new MThread.MThreadCallBack() {

			@Override
			public void getonResponse(JSONObject jsonObject, Gson mgson) {

				// Both kinds of reply are parsed into commitBean; the request value then decides
				// which of its fields are read.
				commitBean msBean = mgson.fromJson(jsonObject.toString(),
						commitBean.class);
				// request tells which call this response answers: "init" loads the stored reply,
				// and "commit" is set only by onClick before a submit.
				if (request == "init") {
					// Every reply closes the progress dialog; only a procestate of 0 fills the reply text.
					mProgressDialog.cancel();
					if (msBean.procestate == 0) {
						edit_result.setText(msBean.result);
						// Operation 0 shows the replier's name and the time; any other operation
						// shows only the reply time.
						if (moperation == 0)
							tv_result.setText("回复人：" + msBean.name + "\n回复时间："
									+ msBean.procetime);
						else
							tv_result.setText("已回复，回复时间：" + msBean.procetime);
					}
				}
				if (request == "commit") {
					mProgressDialog.cancel();
					// On code 200 the caller gets COMMIT_ACTIVITY as the result code; any other
					// code leaves the screen open so the text can be sent again.
					if (msBean.code == 200) {
						ToastUtils.toastMsg(mContext, "回复成功!", 1);
						Intent mIntent = new Intent();
						setResult(COMMIT_ACTIVITY, mIntent);
						finish();
					} else {
						ToastUtils.toastMsg(mContext, "回复失败!", 1);
					}
				}
			}

			@Override
			public void getonErrorResponse(String txt) {

				mProgressDialog.cancel();
				ToastUtils.toastMsg(mContext, "请求超时");
				finish();
			}

			@Override
			public String setJson(Gson mgson) {
				// For a commit with tid 7 and text "done", this yields module "conmmittaskresult",
				// tid 7 and result "done"; for init it yields module "querytaskresult" and the tid
				// only.
				HashMap<String, Object> maps = new HashMap<String, Object>();
				if (request == "init") {
					maps.put("module", "querytaskresult");
					maps.put("tid", mtid);
				}
				if (request == "commit") {
					maps.put("module", "conmmittaskresult");
					maps.put("tid", mtid);
					maps.put("result", result);
				}
				return mgson.toJson(maps);
			}

			@Override
			public String setUrl() {
				return Config.url;
			}
		});
		// State 0 loads the stored reply, and state 1 enables editing and shows the submit button;
		// any other state does neither.
		if (mstate == 0) {
			new Thread(mThread).start();
			mProgressDialog.show(mContext, "初始化数据中...");
			tv_result.setVisibility(View.VISIBLE);
		}
		if (mstate == 1) {

			edit_result.setEnabled(true);
			tv_commit.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Must run before the title logic in onCreate, which uses mTitleBarView.
	 */
	public void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.mtitlebar);
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		edit_result = (EditText) findViewById(R.id.edit_result);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_commit.setOnClickListener(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {

		if (v.getId() == R.id.tv_commit) {

			// Kept in a field because setJson reads it when it builds the commit payload.
			result = edit_result.getText().toString();
			if (!result.isEmpty()) {
				// The request is sent only when ConnectivityReceiver.checknetwork returns true.
				if (ConnectivityReceiver.checknetwork(this)) {
					// request must change before the thread starts so that setJson builds the commit
					// request with the typed result.
					request = "commit";
					new Thread(mThread).start();
					mProgressDialog.show(mContext, "提交数据中...");
				}

			} else {
				ToastUtils.toastMsg(mContext, "请输入回复结果", 1);
			}

		}

	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}

	};
}
