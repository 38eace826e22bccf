/*
 * Shows a centered, animated alert with title, time and address text and two buttons, and reports
 * which button was pressed to a SignDialogCallBack. The constructor builds the dialog, inflates
 * the layout once and binds both buttons to this listener. set fills in the three texts and then
 * shows the dialog; show opens it again with the texts unchanged. Either button calls the callback
 * and then cancels the dialog, so setSignDialog must be called before the user can press one.
 */
package com.dravetec.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.sign.R;

public class signDialog implements View.OnClickListener {

	public Context mContext;
	public AlertDialog aBuilder;
	public TextView tv_title;
	public TextView tv_time;
	public TextView tv_addr;
	public Button btn_ok;
	public Button btn_cancel;
	public View view;
	public SignDialogCallBack mcallBack;

	public void setSignDialog(SignDialogCallBack callBack) {
		this.mcallBack = callBack;
	}

	public signDialog(Context context) {
		this.mContext = context;
		this.aBuilder = new AlertDialog.Builder(mContext).create();

		view = View.inflate(mContext, R.layout.sign_aler, null);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_addr = (TextView) view.findViewById(R.id.tv_addr);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancle);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	public void set(String title, String addr, String time) {
		tv_title.setText(title);
		tv_time.setText(time);
		tv_addr.setText(addr);

		Window window = aBuilder.getWindow();

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle); // 添加动画
		aBuilder.show();
		// The custom view is installed after show(), once the dialog has built its own content, so
		// it replaces that default content instead of being overwritten by it.
		aBuilder.getWindow().setContentView(view);

	}

	public void show() {

		Window window = aBuilder.getWindow();

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle); // 添加动画
		aBuilder.show();
		aBuilder.getWindow().setContentView(view);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			mcallBack.check(true);
			break;
		case R.id.btn_cancle:
			mcallBack.check(false);
			break;
		}
		aBuilder.cancel();
	}

	public interface SignDialogCallBack {

		public void check(boolean isCheck);
	}
}
