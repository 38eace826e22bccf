/*
 * Sends a preset JSON body to Config.url through the MThread callback and forwards the outcome to
 * a Handler. A response goes as its text with the caller's what, and an error goes as its tag with
 * what 2.
 */
package com.example.sign;

import android.content.Context;
import android.os.Handler;

import com.dravetec.utils.HandlerUtils;
import com.google.gson.Gson;
import com.network.Config;
import com.network.MThread;

import org.json.JSONObject;

/**
 * 向服务器发送json，返回的文本交给handler（what为setJson时设置的值，失败时为2）
 */
public class MyThread extends MThread {

	private Handler mHandler;
	private String mJson;
	private int mWhat;

	public MyThread(Context context, Handler handler) {
		super(context);
		mHandler = handler;
		setMThread(new MThreadCallBack() {
			@Override
			public String setUrl() {
				return Config.url;
			}

			@Override
			public String setJson(Gson gson) {
				return mJson;
			}

			@Override
			public void getonResponse(JSONObject jsonObject, Gson gson) {
				HandlerUtils.sendMessage(mHandler, jsonObject.toString(), mWhat);
			}

			@Override
			public void getonErrorResponse(String tag) {
				HandlerUtils.sendMessage(mHandler, tag, 2);
			}
		});
	}

	/**
	 * Call this before the request runs, because the callbacks read these fields, which start as
	 * null and 0. Pick a what other than 2 so that replies and failures stay apart.
	 */
	public void setJson(String json, int what) {
		mJson = json;
		mWhat = what;
	}
}
