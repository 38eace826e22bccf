package com.example.gridview;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One grid cell. visibility holds the delete button's visibility and is GONE by default.
 */
public class gviewBean {
	public Bitmap BitMap=null;
	public int visibility=View.GONE;
	public gviewBean() {
	}
}
