/*
 * Read-only row of a label and a value, built from text_view, with the label taken from the txt
 * attribute and the value's hint from hint. Setters change either part, and a click anywhere on
 * the row calls the given TextViewCallBack.
 */
package com.example.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题与内容的一行显示，点击时回调TextViewCallBack
 */
public class Text_View extends LinearLayout {

	private TextView tv_name;
	private TextView tv_txt;

	public Text_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.text_view, this);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_txt = (TextView) view.findViewById(R.id.tv_txt);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextView);
		tv_name.setText(typedArray.getText(R.styleable.EditTextView_txt));
		tv_txt.setHint(typedArray.getText(R.styleable.EditTextView_hint));
		typedArray.recycle();
	}

	public void setName(String name) {
		tv_name.setText(name);
	}

	public void setText(String text) {
		tv_txt.setText(text);
	}

	/**
	 * Gives the value text only: an unset value returns an empty string, not the hint.
	 */
	public String getText() {
		return tv_txt.getText().toString();
	}

	public void setHint(String hint) {
		tv_txt.setHint(hint);
	}

	public void setOnClickListener(final TextViewCallBack callBack) {
		// The argument is a plain OnClickListener, so this calls the inherited View method rather
		// than this overload, and it does not recurse.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.setMyOnClickListener();
			}
		});
	}

	public interface TextViewCallBack {
		void setMyOnClickListener();
	}
}
