/*
 * Logs a user in, either from the button or automatically at start when the "sp" preferences hold
 * a name, a password and auto set to true. Both paths go through Login, which shows a progress
 * dialog and gives MyThread a userlogin JSON map to run on a new thread. mhandler handles the
 * reply. After a first successful login it saves the credentials and sets auto, then on every
 * success it copies the uid into Bean.uid and networkBean.uid and opens main. initView has to run
 * before initData, because auto-login writes into the edit views.
 */
package com.example.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bean.networkBean;
import com.google.gson.Gson;
import com.dravetec.Bean.Bean;
import com.dravetec.Bean.mBean;
import com.dravetec.View.EditView;
import com.dravetec.sharedpreferences.MySharedPreferences;
import com.dravetec.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditView editview_name;
	private EditView editview_pwd;
	private Button btn_login;
	private MyThread mThread;
	private ProgressDialog proDialog;

	private Gson mgson;
	private MySharedPreferences sp;
	/**
	 * True when this start came from stored credentials. A later success then skips the toast and
	 * does not rewrite the stored values.
	 */
	private boolean auto =false;
	
	private Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			proDialog.dismiss();
			switch (msg.what) {
			case 1:
				// The reply in msg.obj is parsed as mBean, and code 200 means the login succeeded.
				mBean baseBean = mgson.fromJson(msg.obj.toString(), mBean.class);
				//用户登录返回
				if(baseBean.code==200){ //登录成功
					// The name and password saved here are read from the edit views when the reply
					// arrives, not taken from the request that was sent.
					if (auto==false) { //第一次登录时提示
						ToastUtils.toastMsg(LoginActivity.this, "登录成功！", 1, Gravity.BOTTOM);
						//设置用户名、密码
						sp.setString("name", editview_name.getText());
						sp.setString("pwd", editview_pwd.getText());
						//记录用户第一次登陆
						sp.setBoolean("auto",true);
					}

					// ChangePwdActivity later reads Bean.uid to build its request.
					Bean.uid = baseBean.uid;
					networkBean.uid	= baseBean.uid;
					System.out.println("-->"+baseBean.uid);
					Intent intent=new Intent();
					intent.setClass(LoginActivity.this, main.class);
					startActivity(intent);
					LoginActivity.this.finish(); //退出登录界面
				}else{ //登录失败
					ToastUtils.toastMsg(LoginActivity.this,	baseBean.msg);
				}
				break;
			// A message with what 2 is treated as a timeout, and the user stays on this screen.
			case 2:
				ToastUtils.toastMsg(LoginActivity.this, "请求超时！", 1);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去title、
		setContentView(R.layout.login_main);
		initView();
		initData();
	}
	
	private void initData() {
		mThread=new MyThread(this, mhandler);
		mgson=new Gson();
		sp=new MySharedPreferences(this, "sp");		//读取手机数据信息
		String name = sp.getString("name", ""); //获取用户名
		String pwd = sp.getString("pwd","");			//获取密码
		auto = sp.getBoolean("auto",false);			//是否第一次登陆
		//二次登录时
		if (!name.equals("")&&!pwd.equals("")&&auto==true) {
			editview_name.setText(name);
			editview_pwd.setText(pwd);
			
			// A GetNetype result of -1 is treated as no network. The fields stay filled, but no
			// request is sent.
			if(Bean.GetNetype(this) == -1){ // 网络异常
				ToastUtils.toastMsg(this, "网络异常！", 1);
			}else{
				Login(name, pwd);	//执行登录
			}
		}
	}
	
	
	private void initView() {
		editview_name=(EditView) this.findViewById(R.id.editview_name);
		editview_pwd=(EditView) this.findViewById(R.id.editview_pwd);
		btn_login = (Button) this.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			if(Bean.GetNetype(this) == -1){ // 网络异常
				ToastUtils.toastMsg(this, "网络异常！", 1);
				return;
			}
				
			String name = editview_name.getText();
			String pwd = editview_pwd.getText();
			String errors="";
			if (name.length() < 1) {
				errors+="请输入用户名！\n";
			}
			if (pwd.length() < 1) {
				errors+="请输入密码！";
			}
			// If either field is empty, the combined message is shown and Login is not called.
			if (!errors.equals("")) {
				ToastUtils.toastMsg(this, errors, 2);
				return;
			}else{ //未遗漏填项正常登陆
				this.Login(name, pwd); 	
			}
			break;
			
		default:
			break;
		}
	}
	/**
	 * 登录
	 * @param name
	 * @param pwd
	 */
	public void Login(String name, String pwd) {
		// proDialog is assigned only here, and mhandler dismisses it when any reply message
		// arrives.
		proDialog = ProgressDialog.show(LoginActivity.this, "提示", "登录中...");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("module", "userlogin");
		map.put("username", name);
		map.put("password", pwd);
		// Request type 1 matches case 1 in mhandler.
		mThread.setJson(mgson.toJson(map), 1);
		new Thread(mThread).start();
	}
}
