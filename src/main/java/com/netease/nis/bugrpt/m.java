/*
 * Background thread that passes the prepared request to i.a with k.b and, only when that returns
 * true, writes today's yyyy-MM-dd text under "date" in "InitTag". That entry makes l.isToday skip
 * further sends that day. Exceptions are swallowed, so a failed send is simply retried on a later
 * l.a call.
 */
package com.netease.nis.bugrpt;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class m extends Thread {
	private String params;
	final l owner;

	public m(l owner, String params) {
		this.owner = owner;
		this.params = params;
	}

	public final void run() {
		try {
			boolean sendresult = i.a(this.params, k.b, true);
			if (sendresult) {
				try {
					SharedPreferences.Editor editor = this.owner.context.getSharedPreferences("InitTag", Context.MODE_PRIVATE).edit();

					Calendar today = Calendar.getInstance();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
					editor.putString("date", formatter.format(today.getTime()));
					editor.commit();
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}
}
