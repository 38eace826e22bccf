package com.example.photobrowse;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with an int location for the pager.
 */
public class Bean {
	public Bitmap bitmap;
	public int location;
}
