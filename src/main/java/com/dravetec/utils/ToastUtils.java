/*
 * Shows a toast, centered and long by default, after dropping one leading newline from msg; a null
 * msg throws.
 */
package com.dravetec.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	public static void toastMsg(Context context, String msg, int time) {
		Basemsg(context, msg, time, Gravity.CENTER);

	}

	public static void toastMsg(Context context, String msg) {
		Basemsg(context, msg, Toast.LENGTH_LONG, Gravity.CENTER);
	}

	public static void toastMsg(Context context, String msg, int time,
			int location) {

		Basemsg(context, msg, time, location);
	}

	private static void Basemsg(Context context, String msg, int time,
			int location) {

		// The isEmpty check keeps charAt(0) from throwing on "".
		if (!msg.isEmpty() && msg.charAt(0) == '\n') {
			msg = msg.substring(1);
		}

		Toast toast = Toast.makeText(context, msg, time);
		// Bottom toasts are lifted 200 pixels; every other gravity uses no offset.
		if (location == Gravity.BOTTOM) {
			toast.setGravity(location, 0, 200);
		} else {
			toast.setGravity(location, 0, 0);
		}

		toast.show();
	}
}
