/*
 * Builds a labelled input row with a clear button from the edit_view layout and the EditTextView
 * attributes. The view is the text watcher of its own box, so the clear button is shown only while
 * the box holds text. Pressing the button empties the box, and that change hides the button again
 * through afterTextChanged.
 */
package com.dravetec.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sign.R;

/**
 * 带标题和清除按钮的输入框
 */
public class EditView extends LinearLayout implements TextWatcher {

	private TextView tv_name;
	private EditText edit_txt;
	private ImageButton ibtn_clear;

	public EditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.edit_view, this);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		edit_txt = (EditText) view.findViewById(R.id.edit_txt);
		ibtn_clear = (ImageButton) view.findViewById(R.id.ibtn_clear);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextView);
		tv_name.setText(typedArray.getText(R.styleable.EditTextView_txt));
		edit_txt.setHint(typedArray.getText(R.styleable.EditTextView_hint));
		// ispwd switches the box to masked text input; when it is false, the layout's own input
		// type is kept.
		if (typedArray.getBoolean(R.styleable.EditTextView_ispwd, false)) {
			edit_txt.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		edit_txt.setEnabled(typedArray.getBoolean(
				R.styleable.EditTextView_enabled, true));
		// Recycle only after every attribute has been read; the TypedArray must not be used
		// afterwards.
		typedArray.recycle();
		edit_txt.addTextChangedListener(this);
		ibtn_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edit_txt.setText("");
			}
		});
	}

	public String getText() {
		return edit_txt.getText().toString();
	}

	public void setText(String text) {
		edit_txt.setText(text);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs only when the text changes, so until the first edit the button keeps whatever
		// visibility the layout gives it.
		ibtn_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
