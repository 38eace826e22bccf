/*
 * Stand-in for the crash-report SDK: builds the report request and posts it.
 */
package com.netease.nis.bugrpt;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the report's JSON head and URL-encoded form body, then sends them; the sending a gives
 * false for any status but 200.
 */
final class i {
	static String a(String appId, boolean first) throws Exception {
		JSONObject head = new JSONObject();
		head.put("appid", appId);
		head.put("first", first);
		return head.toString();
	}

	static String a(Map<String, String> map, String charset) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
					.append(URLEncoder.encode(entry.getValue(), charset));
		}
		return body.toString();
	}

	/** Posts params as a form to url; true when the server answers 200. */
	static boolean a(String params, String url, boolean post) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(post ? "POST" : "GET");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(params.getBytes("UTF-8"));
		out.close();
		boolean ok = connection.getResponseCode() == 200;
		connection.disconnect();
		return ok;
	}
}
