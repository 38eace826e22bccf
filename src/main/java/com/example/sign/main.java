/*
 * Shows the home menu of four tiles and a settings button. The my tile and the settings button
 * open a bottom popup, task and sign open their screens only when ConnectivityReceiver reports a
 * network, and message only shows a toast. The popup's items change the password, log out by
 * clearing the auto flag and going back to login, or quit the process.
 */
package com.example.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.PopupWindow.ButtonPopupWindow;
import com.netease.nis.bugrpt.CrashHandler;
import com.network.untils.ConnectivityReceiver;
import com.dravetec.View.IndexView;
import com.dravetec.sharedpreferences.MySharedPreferences;
import com.peldatec.activity.taskActivity;

public class main extends Activity implements View.OnClickListener {

	private ImageButton ibtn_set;
	private IndexView index_my;
	private IndexView index_task;
	private IndexView index_sign;
	private IndexView index_message;
	private ButtonPopupWindow menuWindow;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Crash reporting and the network receiver are set up before any tile can be tapped.
		CrashHandler.init(getApplicationContext());
		mContext=getApplicationContext();
		ConnectivityReceiver.init(this);
		initView();
	}
	
	private void initView(){
		index_my=(IndexView) findViewById(R.id.index_my);
		index_task=(IndexView) findViewById(R.id.index_task);
		index_sign=(IndexView) findViewById(R.id.index_sign);
		index_message=(IndexView) findViewById(R.id.index_message);
		ibtn_set=(ImageButton) findViewById(R.id.ibtn_set);
		
		index_my.setOnClickListener(this);
		index_task.setOnClickListener(this);
		index_sign.setOnClickListener(this);
		index_message.setOnClickListener(this);
		ibtn_set.setOnClickListener(this);
	}


	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed before any item acts, so it does not stay over the next
			// screen.
			menuWindow.dismiss();
			Intent intent=new Intent();
			switch (v.getId()) {
			case R.id.btn_changepwd:
				intent.setClass(main.this, ChangePwdActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_close:
				close();
			case R.id.btn_loginout:
				MySharedPreferences sp=new MySharedPreferences(main.this, "sp");
				// Turns off the stored auto flag in the sp preferences before returning to
				// LoginActivity.
				sp.setBoolean("auto", false);
				intent.setClass(main.this, LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}

		}
	};
	
	public void close(){
		finish();
		// System.exit ends the whole process after finishing, so static state such as
		// SignActivity's clock and locator goes with it.
		System.exit(0);  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index_my:
			// 实例化ButtonPopupWindow
			menuWindow = new ButtonPopupWindow(this, itemsOnClick);
			// 显示窗口
			menuWindow.showAtLocation((View) this.findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.index_task:
			// Task and sign both need a connection; without one the tap does nothing more here.
			if(ConnectivityReceiver.checknetwork(mContext)){
				taskActivity.goToActivity(this);
			}
			break;
		case R.id.index_sign:
			if(ConnectivityReceiver.checknetwork(mContext)){
				Intent intent=new Intent();
				intent.setClass(this, SignActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.index_message:
			Toast.makeText(this, "暂无消息！", 2).show();
			break;
		case R.id.ibtn_set:
			// A new popup is built on each tap, as for the my tile; menuWindow holds the latest
			// one, which itemsOnClick dismisses.
			menuWindow = new ButtonPopupWindow(this, itemsOnClick);
			// 显示窗口
			menuWindow.showAtLocation((View) this.findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}
	
	

}
