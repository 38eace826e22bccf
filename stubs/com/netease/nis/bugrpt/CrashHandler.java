/*
 * Stand-in for the crash-report SDK that l.java and m.java belong to: only the members they and
 * main call. init starts l's once-a-day device report.
 */
package com.netease.nis.bugrpt;

import android.content.Context;

public class CrashHandler {
	private static final CrashHandler instance = new CrashHandler();
	private String appId = "";

	public static CrashHandler getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance.appId = context.getPackageName();
		l.a().a(context);
	}

	public String getAppID() {
		return appId;
	}
}
