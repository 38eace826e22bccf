/*
 * Wraps an AlertDialog whose window shows an inflated layout with a title and two buttons. The
 * cancel button reports false and any other click reports true through DialogCallBack, and the
 * dialog then closes. set and setDialogCallBack work on parts made by the constructor, so they
 * come after it.
 */
package com.example.photobrowse;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.photobrowse1.R;

public class CustomDialog  implements View.OnClickListener{
	public Context mContext;
	public AlertDialog aBuilder  ;
	public View view;
	public TextView tv_title;
	public Button btn_ok,btn_cancel;
	
	public void setDialogCallBack(DialogCallBack callBack){
		this.mcallBack=callBack;
	}
	public DialogCallBack mcallBack;

	public void set(String title){
		tv_title.setText(title);
	}
	public CustomDialog(Context context) {
		mContext=context;
		aBuilder = new AlertDialog.Builder(mContext).create();
		view = View.inflate(mContext, R.layout.customdialogaler, null);
		tv_title=(TextView)view.findViewById(R.id.tv_title);
		btn_ok=(Button)view.findViewById(R.id.btn_ok);
		btn_cancel=(Button)view.findViewById(R.id.btn_cancle);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}
	
	public void show(){
		aBuilder.getWindow().setGravity(android.view.Gravity.CENTER);
		aBuilder.show();
		// The content view is set after show, because AlertDialog builds its own content while
		// showing and would otherwise replace this layout.
		aBuilder.getWindow().setContentView(view);
	}

	@Override
	public void onClick(View v) {
		// mcallBack must be set before either button can be pressed.
		if(v. getId()==R.id.btn_cancle) mcallBack.check(false);
		else mcallBack.check(true);
		aBuilder.cancel();
	}
	
	public interface DialogCallBack{
		void check(boolean isOk);
	}
}
