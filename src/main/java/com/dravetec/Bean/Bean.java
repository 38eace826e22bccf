/*
 * Checks for a usable network before a request: GetNetype maps a missing or unconnected active
 * network to -1, and isCheck turns that -1 into a toasted message.
 */
package com.dravetec.Bean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravetec.utils.ToastUtils;

public class Bean {

	public static int uid;

	/**
	 * 当前网络类型，没有网络时返回-1
	 */
	public static int GetNetype(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Otherwise this is the ConnectivityManager type constant, such as TYPE_WIFI, which is
		// never -1.
		return info.getType();
	}

	/**
	 * 请求前的检查，可以请求时返回""，否则提示并返回原因
	 */
	public static String isCheck(Context context) {
		String str = "";
		if (GetNetype(context) == -1) {
			str = "网络异常！";
			ToastUtils.toastMsg(context, str, 1);
		}
		return str;
	}
}
