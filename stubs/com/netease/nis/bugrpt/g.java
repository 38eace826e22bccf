/*
 * Stand-in for the crash-report SDK: the device facts of the report. What the platform withholds
 * from an ordinary app is sent empty.
 */
package com.netease.nis.bugrpt;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Gathers the device facts for l's report (version, model, maker, network type or "none" offline,
 * carrier) and several ids; h makes a name-based UUID from ANDROID_ID plus the package name.
 */
final class g {
	String a(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception ex) {
			return "";
		}
	}

	String a() {
		return Build.VERSION.RELEASE;
	}

	String b() {
		return Build.MODEL;
	}

	static String c() {
		return Build.MANUFACTURER;
	}

	String f(Context context) {
		try {
			return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getMacAddress();
		} catch (Exception ex) {
			return "";
		}
	}

	static String e(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info == null ? "none" : info.getTypeName();
	}

	static String g(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}

	String h(Context context) {
		return UUID.nameUUIDFromBytes((c(context) + context.getPackageName()).getBytes()).toString();
	}

	String c(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** A random id kept in the app's preferences from its first report on. */
	String b(Context context) {
		SharedPreferences pref = context.getSharedPreferences("bugrpt", 0);
		String id = pref.getString("open_uuid", "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString();
			pref.edit().putString("open_uuid", id).commit();
		}
		return id;
	}
}
