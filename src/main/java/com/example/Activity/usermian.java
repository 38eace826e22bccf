/*
 * Loads the users for a given uid from the server and lists them, and from there opens search_main
 * on the loaded list. A getuser request runs through MThread; the callbacks post one Message per
 * user, or an error Message, to mHandler, which updates the list or shows the error. When
 * search_main returns with SEARCH_ACTIVITY as the result code, the chosen name and uid are passed
 * back as ACTIVITY_USER and this screen closes.
 */
package com.example.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.Adapter.userBean;
import com.example.ListView.userListView;
import com.example.user.R;
import com.google.gson.Gson;
import com.network.Config;
import com.network.MThread;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prompt.mProgressDialog;

/**
 * 获取用户列表
 * 
 */
public class usermian extends Activity implements View.OnClickListener {
	private int uid;
	private userListView uView;
	private LinearLayout rlyout_gosearch;
	public static final int ACTIVITY_USER = 1234;
	private MThread mThread;

	/**
	 * uid is sent as the "uid" extra; onCreate reads it back with -1 as the default.
	 */
	public static void goToActivity(Activity mActivity, int uid) {
		Intent mIntent = new Intent();
		mIntent.setClass(mActivity, usermian.class);
		mIntent.putExtra("uid", uid);
		mActivity.startActivityForResult(mIntent, ACTIVITY_USER);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_main);
		mProgressDialog.show(this, "加载数据中...");
		rlyout_gosearch = (LinearLayout) findViewById(R.id.rlyout_gosearch);
		rlyout_gosearch.setOnClickListener(this);
		mThread = new MThread(this);
		uView = new userListView(this);
		// Must be read before the thread starts, because setJson puts uid into the request.
		uid = getIntent().getIntExtra("uid", -1);
		mThread.setMThread(new MThread.MThreadCallBack() {

			@Override
			public void getonErrorResponse(String txt) {
				Message message = new Message();
				message.obj = txt;
				message.what = -1;
				mHandler.sendMessage(message);

			}

			@Override
			public void getonResponse(JSONObject jsonObject, Gson mgson) {
				// The dialog is closed before parsing, so a reply without a "data" array still
				// closes it; the JSONException is caught and no rows are added.
				try {
					mProgressDialog.cancel();
					JSONArray mArray = jsonObject.getJSONArray("data");
					// One message per array element, so rows are added one at a time in array
					// order.
					for (int i = 0; i < mArray.length(); i++) {
						Message message = new Message();
						message.obj = mgson.fromJson(mArray.get(i).toString(),
								userBean.class);
						message.what = 1;
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public String setJson(Gson mgson) {
				HashMap<String, Object> maps = new HashMap<String, Object>();
				maps.put("module", "getuser");
				maps.put("uid", uid);
				return mgson.toJson(maps);
			}

			@Override
			public String setUrl() {

				return Config.url;
			}

		});
		new Thread(mThread).start();
	}

	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				mProgressDialog.cancel();
				Toast.makeText(usermian.this, msg.obj.toString(), 3).show();
				break;
			case 1:
				uView.AddData((userBean) msg.obj);
				break;
			}
		};
	};

	@SuppressWarnings("static-access")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a SEARCH_ACTIVITY result is forwarded; a missing uid extra is passed on as -1.
		if (resultCode == search_main.SEARCH_ACTIVITY) {
			Intent mIntent = new Intent();
			mIntent.putExtra("name", data.getStringExtra("name"));
			mIntent.putExtra("uid", data.getIntExtra("uid", -1));
			setResult(ACTIVITY_USER, mIntent);
			finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.rlyout_gosearch) {
			List<userBean> data = uView.getData();
			// Search opens only when at least one user is loaded; the list goes through
			// search_main.setData because the search screen reads it from a static field.
			if(data.size() > 0){
				Intent mIntent = new Intent();
				search_main.setData(data);
				mIntent.setClass(this, search_main.class);
				startActivityForResult(mIntent, search_main.SEARCH_ACTIVITY);
			}

		}
	}

}
