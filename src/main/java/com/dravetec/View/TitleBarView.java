/*
 * Title bar whose layout holds a title text and a back image that finishes the hosting Activity.
 * Only the constructor that takes attributes inflates the layout, so setTitle works only on bars
 * built that way.
 */
package com.dravetec.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sign.R;

public class TitleBarView extends RelativeLayout {

	private TextView mtv;
	private ImageView miview;
	private Activity mactivity;

	public TitleBarView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, or this cast throws ClassCastException.
		mactivity = (Activity) context;
		View view = inflate(context, R.layout.titlebar, this);

		mtv = (TextView) view.findViewById(R.id.tv_title);
		miview = (ImageView) view.findViewById(R.id.ibtn_back);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.modlue);
		// Index 0 of the modlue attribute set gives the title; when it is absent, the layout's own
		// text stays.
		CharSequence txt = typedArray.getText(0);
		if (txt != null) {
			mtv.setText(txt);
		}
		typedArray.recycle();
		miview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mactivity.finish();
			}
		});

	}

	public void setTitle(String title) {
		mtv.setText(title);
	}

}
