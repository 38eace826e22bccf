/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters. A
 * single Editor made in the constructor is reused, and every setter commits synchronously. Doubles
 * are stored as their string form.
 */
package com.dravetec.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public MySharedPreferences(Context context, String SharedPreferencesName) {
		mContext = context;
		sp = mContext.getSharedPreferences(SharedPreferencesName,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public void setString(String key, String setValue) {

		editor.putString(key, setValue);
		editor.commit();
	}

	public void setBoolean(String key, Boolean setValue) {

		editor.putBoolean(key, setValue);
		editor.commit();
	}

	public void setDouble(String key, Double setValue) {
		setString(key, setValue + "");
	}

	public Double getDouble(String key, Double getValue) {

		// The default is turned into text and parsed back: a missing key with default 2.0 reads
		// "2.0" and returns 2.0, but a null default gives "null", which parseDouble rejects.
		return Double.parseDouble(getString(key, getValue + ""));
	}

	public String getString(String key, String getValue) {

		return sp.getString(key, getValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void setInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getInt(String key) {
		// A missing key reads as 1.
		return sp.getInt(key, 1);
	}
}
