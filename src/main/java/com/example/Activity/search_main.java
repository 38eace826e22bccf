/*
 * Searches a list of users handed over through the static setData, matching the typed text against
 * name, department name and phone. Each text change bumps the query counter, clears the list and
 * starts a background scan on its own thread. The scan posts every match to mHandler tagged with
 * its query number. The handler adds a match to the list only if that number is still current.
 * setData must be called before the first keystroke, or the scan has no list to read.
 */
package com.example.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.Adapter.userBean;
import com.example.ListView.userSearchListView;
import com.example.user.R;

import java.util.List;

/**
 * 搜索用户
 * 
 * 
 */
public class search_main extends Activity implements View.OnClickListener,
		TextWatcher {
	private EditText edit_search;
	private Button btncancel;
	private userSearchListView sListView;
	private searchThread mThread;
	/**
	 * Set by the screen that opens this one, before launch; the scan thread reads it without
	 * copying it.
	 */
	public static List<userBean> mdata;
	private boolean is = false;
	/** Counts text changes; only the scan started for the latest one shows its matches. */
	private int query;
	private TextView tv_tip;
	private ImageButton ibtn_clear;
	/**
	 * usermian starts this screen with this request code and also checks for it as the result
	 * code.
	 */
	public static final int SEARCH_ACTIVITY = 123456;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		initView();

	}

	private void initView() {

		btncancel = (Button) findViewById(R.id.btncancel);
		ibtn_clear = (ImageButton) findViewById(R.id.ibtn_clear);
		edit_search = (EditText) findViewById(R.id.edit_search);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		btncancel.setOnClickListener(this);
		ibtn_clear.setOnClickListener(this);
		edit_search.addTextChangedListener(this);
		mThread = new searchThread();
		sListView = new userSearchListView(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btncancel)
			finish();
		// Clearing the field fires onTextChanged with empty text, which already hides the button
		// and clears the list; the following two calls repeat that.
		if (v.getId() == R.id.ibtn_clear)
			if (edit_search.getText().length() > 0) {
				edit_search.setText("");
				ibtn_clear.setVisibility(View.GONE);
				sListView.clear();
			}
	}

	public static void setData(List<userBean> data) {

		mdata = data;
	}

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 文字改变是搜索
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change clears the list and starts a new scan thread for the field's text as it is
		// now; matches of older scans are dropped.
		query++;
		if (edit_search.getText().length() > 0) {
			sListView.clear();
			mThread = new searchThread();
			new Thread(mThread).start();
			if (ibtn_clear.getVisibility() == View.GONE) {
				ibtn_clear.setVisibility(View.VISIBLE);
			}
		} else {
			if (ibtn_clear.getVisibility() == View.VISIBLE) {
				ibtn_clear.setVisibility(View.GONE);
				sListView.clear();
			}
		}
	}

	private class searchThread implements Runnable {
		// Read on the main thread when the scan is made.
		private final String txt = edit_search.getText().toString();
		private final int mquery = query;

		public void run() {

			// Matching uses indexOf, so it is case-sensitive. For example, "138" matches any user
			// whose phone contains "138". Each match is sent as its own message with what 1.
			for (int i = 0; i < mdata.size(); i++) {
				if ((mdata.get(i).name.indexOf(txt) != -1)
						|| (mdata.get(i).depname.indexOf(txt) != -1)
						|| (mdata.get(i).phone.indexOf(txt) != -1)) {
					Message message = new Message();
					message.what = 1;
					message.arg1 = mquery;
					message.obj = mdata.get(i);
					mHandler.sendMessage(message);
				}
			}
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Matches from an older scan carry an old query number and are dropped. The tip
				// text is hidden when the first current match arrives.
				if (msg.arg1 != query)
					break;
				if (tv_tip.getVisibility() == View.VISIBLE)
					tv_tip.setVisibility(View.GONE);
				sListView.AddData((userBean) msg.obj);

				break;
			}

		}
	};
}
