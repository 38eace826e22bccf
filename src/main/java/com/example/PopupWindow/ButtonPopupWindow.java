/*
 * Shows a full-width, wrap-height popup inflated from dialog_flowday_layout, whose three buttons
 * all report to the one click listener the caller passes, so that listener must tell them apart by
 * view. The window is focusable over a translucent dark backdrop, and releasing a touch above
 * pop_layout closes it.
 */
package com.example.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.sign.R;

public class ButtonPopupWindow extends PopupWindow {
	private Button btn_changepwd, btn_loginout, btn_close;
	private View mMenuView;
	private Activity activity;
	private String mtag;

	public ButtonPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_flowday_layout, null);

		// initView must run before the listeners are set, since it finds the three buttons inside
		// mMenuView.
		initView();
		btn_loginout.setOnClickListener(itemsOnClick);
		btn_close.setOnClickListener(itemsOnClick);
		btn_changepwd.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// 点击弹出区域上方时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// getTop gives pop_layout's offset inside the inflated root, the same coordinates
				// as event.getY, so y < height means the release landed above the menu.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	private void initView() {
		btn_loginout = (Button) mMenuView.findViewById(R.id.btn_loginout);
		btn_close = (Button) mMenuView.findViewById(R.id.btn_close);
		btn_changepwd = (Button) mMenuView.findViewById(R.id.btn_changepwd);
	}

}
