/*
 * Lets a signed-in user change their password. On the OK button it checks the three fields, then
 * shows a progress dialog and hands MyThread a JSON map with module userchangepwd, the old and new
 * passwords and Bean.uid, running it on a new thread. MyThread is built with mHandler, which
 * closes the dialog and reads the reply. On code 200 it clears the stored auto-login flag and
 * returns to LoginActivity; otherwise it unlocks the fields and shows the server message. initView
 * must run before initData and before any click, because onClick and the handler use the views set
 * there.
 */
package com.example.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.dravetec.Bean.Bean;
import com.dravetec.Bean.mBean;
import com.dravetec.View.EditView;
import com.dravetec.sharedpreferences.MySharedPreferences;
import com.dravetec.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends Activity implements View.OnClickListener {

	EditView editview_oldpwd;	//原密码
	EditView editview_newpwd;	//新密码
	EditView editview_newspwd;	//再次输入新密码
	private Button btn_ok; // 修改密码的确定按钮
	
	private MyThread mThread;
	private ProgressDialog proDialog;
	private Gson gson;

	/**
	 * Runs on the main thread. It dismisses proDialog first, and that field is only assigned in
	 * onClick, just before a request is started.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			proDialog.dismiss();
			switch (msg.what) {
			case 1: //修改密码返回时
				// msg.obj holds the reply text. Code 200 is success; any other code shows the
				// reply's msg.
				mBean baseBean = gson.fromJson(msg.obj.toString(), mBean.class);
				if (baseBean.code==200) {
					ToastUtils.toastMsg(ChangePwdActivity.this, "密码修改成功,请重新登录！");
					Intent intent=new Intent();
					// This is the same "sp" preferences file that LoginActivity reads. Setting
					// auto to false stops it from logging in again with the old stored password.
					MySharedPreferences sp=new MySharedPreferences(ChangePwdActivity.this, "sp");
					//密码修改成功吧这个记录设置为flase
					sp.setBoolean("auto",false);
					intent.setClass(ChangePwdActivity.this, LoginActivity.class);
					startActivity(intent);
					ChangePwdActivity.this.finish();
				}else{
					//密码修改失败编辑框重新获取焦点
					editview_newpwd.setFocusable(true);
					editview_newspwd.setFocusable(true);
					editview_oldpwd.setFocusable(true);
					ToastUtils.toastMsg(ChangePwdActivity.this, baseBean.msg);
				}
				break;
			// A message with what 2 is shown as a request timeout. The fields are unlocked so the
			// user can try again.
			case 2:
				editview_newpwd.setFocusable(true);
				editview_newspwd.setFocusable(true);
				editview_oldpwd.setFocusable(true);
				ToastUtils.toastMsg(ChangePwdActivity.this, "请求超时！", 1);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rpassword);
		this.initView();
		this.initData();
	}
	
	private void initData() {
		mThread=new MyThread(this, mHandler);
		gson=new Gson();
	}

	private void initView() {
		editview_oldpwd=(EditView) this.findViewById(R.id.editview_oldpwd);
		editview_newpwd=(EditView) this.findViewById(R.id.editview_newpwd);
		editview_newspwd=(EditView) this.findViewById(R.id.editview_newspwd);
		btn_ok = (Button) this.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			String oldpwd=editview_oldpwd.getText();
			String newpwd=editview_newpwd.getText();
			String newspwd=editview_newspwd.getText();
			// errors gathers one line per empty field. For example, leaving all three empty shows
			// three lines in a single toast.
			String errors="";
			if (oldpwd.length()<=0) {
				errors="◎请输入原密码！\n";
			}
			if (newpwd.length() <= 0) {
				errors+="◎请输入新密码！\n";
			}
			if (newspwd.length() <= 0) {
				errors+="◎请再次输入新密码！";
			}
			if (errors!="") {	//密码未输入时的消息提示
				ToastUtils.toastMsg(this, errors);
				return;
			}

			if (!newpwd.equals(newspwd)) {  //新密码不一致时的消息提示
				ToastUtils.toastMsg(this, "两次输入的新密码不一致！");
				return;
			}
			if (newpwd.equals(oldpwd)) { //新旧密码不能一样
				ToastUtils.toastMsg(this, "原密码与新密码不能一致！");
				return;
			}
			// A non-empty result from Bean.isCheck ends the click without sending anything. This
			// method shows no message for it.
			if (!Bean.isCheck(this).equals("")) {
				return;
			}
			//向服务器发起修改密码请求
			proDialog=ProgressDialog.show(this, "提示", "提交数据中...");
			// The fields stay locked while the request is running. The handler unlocks them on
			// failure or timeout.
			editview_newpwd.setFocusable(false);
			editview_newspwd.setFocusable(false);
			editview_oldpwd.setFocusable(false);
			Map<String, Object> map=new HashMap<String, Object>();	
			map.put("module", "userchangepwd");
			map.put("oldpwd", oldpwd);
			map.put("password", newpwd);
			map.put("uid", Bean.uid);
			// Request type 1 matches case 1 in mHandler. Each click starts a new Thread that runs
			// the same MyThread instance.
			mThread.setJson(gson.toJson(map), 1);
			new Thread(mThread).start();
			break;
		default:
			break;
		}
	}


}
