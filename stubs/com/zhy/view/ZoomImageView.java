/*
 * Stand-in for the photo browser's zoomable image view: a plain ImageView that fits the picture.
 */
package com.zhy.view;

import android.content.Context;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
