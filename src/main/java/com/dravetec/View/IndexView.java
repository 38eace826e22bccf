/*
 * Menu tile that inflates index_view and fills its image and caption from the src and text values
 * of the modlue styled attributes.
 */
package com.dravetec.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sign.R;

/**
 * 主菜单的模块：图片在上，文字在下
 */
public class IndexView extends LinearLayout {

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.index_view, this);
		ImageView mivew = (ImageView) view.findViewById(R.id.mivew);
		TextView mtv = (TextView) view.findViewById(R.id.mtv);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.modlue);
		// An attribute left out of the XML yields null here, which gives an empty caption or no
		// image rather than an error.
		mtv.setText(typedArray.getText(R.styleable.modlue_text));
		mivew.setImageDrawable(typedArray.getDrawable(R.styleable.modlue_src));
		typedArray.recycle();
	}
}
