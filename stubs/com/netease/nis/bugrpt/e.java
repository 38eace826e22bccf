/*
 * Stand-in for the crash-report SDK: the app's name and version.
 */
package com.netease.nis.bugrpt;

import android.content.Context;

final class e {
	String b(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	String c(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception ex) {
			return "";
		}
	}
}
