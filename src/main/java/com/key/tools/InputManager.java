/*
 * Makes an EditText display-only by dropping its key listener and keeping the activity's soft
 * keyboard hidden.
 */
package com.key.tools;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 输入框只显示内容，不接受输入也不弹出键盘
 */
public class InputManager {

	private Activity mActivity;

	public InputManager(Activity activity) {
		mActivity = activity;
	}

	public void DisableKeyboard(EditText editText) {
		editText.setKeyListener(null);
		// This mode applies to the whole activity window, not only to this field.
		mActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
