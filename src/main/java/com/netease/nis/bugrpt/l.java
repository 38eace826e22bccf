/*
 * Sends app and device details to a server at most once per calendar day, retrying on later calls
 * until a send succeeds. a(Context) stores the context, then checks the "date" string in the
 * "InitTag" preferences against today's yyyy-MM-dd text. If they differ, it builds the request on
 * the caller's thread: a "head" part from i.a and a JSON "data" part, joined by i.a with "UTF-8".
 * It then starts an m thread to send it. The class is a lazily created singleton, and its context
 * field is shared with m, which writes the date back only after a successful send.
 */
package com.netease.nis.bugrpt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class l {
	private static l instance = null;
	private static boolean flag = false;

	/**
	 * Set by a(Context) and read both here and by m.run through owner.context, so it must be
	 * assigned before isToday, buildInfo or the m thread run.
	 */
	Context context = null;

	private l() {
	}

	public static l a() {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	/**
	 * True only when the stored "date" equals today's formatted date; a missing key returns the
	 * default, which never matches, and any exception also yields false, so in both cases a send
	 * is attempted.
	 */
	private boolean isToday() {
		boolean result = false;
		try {
			SharedPreferences pref = this.context.getSharedPreferences("InitTag", Context.MODE_PRIVATE);
			
			String date = pref.getString("date", "");

			Calendar today = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

			String todaystr = formatter.format(today.getTime());
			if (date.equals(todaystr)) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	private void saveToday() {
		try {
			SharedPreferences.Editor editor = this.context.getSharedPreferences("InitTag", Context.MODE_PRIVATE).edit();

			Calendar today = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			editor.putString("date", formatter.format(today.getTime()));
			editor.commit();
		} catch (Exception e) {
		}
	}

	/** 构造数据信息 **/
	private String buildInfo() {
		String sendstr = "";
		JSONObject obj = new JSONObject();

		try {
			e eapp = new e();
			String appver = eapp.c(this.context);
			String appname = eapp.b(this.context);
			String packageName = this.context.getPackageName();

			g eutil = new g();
			String IMEI = eutil.a(this.context);
			String OSversion = eutil.a();
			// Masks the size bits of screenLayout and compares them with LARGE, so LARGE and
			// XLARGE screens report "Tablet" while SMALL and NORMAL report "phone".
			boolean isTable = (this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			String device = isTable ? "Tablet" : "phone";
			String model = eutil.b();
			String company = g.c();
			String Mac = eutil.f(this.context);
			String network = g.e(this.context);

			String carrier = g.g(this.context);
			String daid = eutil.h(this.context);
			String android_id = eutil.c(this.context);
			String open_ud = eutil.b(this.context);

			obj.put("appname", appname);
			obj.put("appver", appver);
			obj.put("packagename", packageName);
			obj.put("imei", IMEI);
			obj.put("mac", Mac);
			obj.put("daid", daid);
			obj.put("android_id", android_id);
			obj.put("open_uuid", open_ud);
			obj.put("os", "Android");
			obj.put("osversion", OSversion);
			obj.put("device", device);
			obj.put("model", model);
			obj.put("company", company);
			obj.put("carrier", carrier);
			obj.put("network", network);
			// Any exception from a lookup or put skips this line, leaving the whole data part
			// empty rather than partly filled.
			sendstr = obj.toString();
		} catch (Exception e) {
		}
		return sendstr;
	}

	/** 构造请求数据 **/
	private String buildRequest() {
		String sendstr = "";
		try {
			Map<String, String> map = new HashMap<String, String>();
			// flag is never changed from false in this class, so the head always depends only on
			// the app ID held by CrashHandler.
			String head = i.a(CrashHandler.getInstance().getAppID(), flag);
			String data = buildInfo();
			map.put("head", head);
			map.put("data", data);
			sendstr = i.a(map, "UTF-8");
		} catch (Exception e) {
		}
		return sendstr;

	}

	/** 发送用户信息 **/
	public final void a(Context ctx) {
		// A null context returns without touching the stored context or starting a thread.
		if (ctx == null) {
			return;
		}

		this.context = ctx;
		if (!isToday())
			(new m(this, buildRequest())).start();
	}
}
