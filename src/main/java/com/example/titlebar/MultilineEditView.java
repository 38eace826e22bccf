/*
 * Wraps the text box of the multilineedit_view layout, takes only the hint from the EditTextView
 * attributes, and exposes the typed text.
 */
package com.example.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 多行输入框
 */
public class MultilineEditView extends LinearLayout {

	private EditText lineedit_txt;

	public MultilineEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lineedit_txt = (EditText) inflate(context, R.layout.multilineedit_view,
				this).findViewById(R.id.lineedit_txt);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextView);
		lineedit_txt.setHint(typedArray.getText(R.styleable.EditTextView_hint));
		typedArray.recycle();
	}

	/**
	 * Returns the typed text as a String, which is empty when nothing was entered.
	 */
	public String getText() {
		return lineedit_txt.getText().toString();
	}
}
