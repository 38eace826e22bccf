package com.example.ListView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.Activity.usermian;
import com.example.Adapter.UserAdapter;
import com.example.Adapter.userBean;
import com.example.user.R;

import java.util.ArrayList;
import java.util.List;

public class userListView implements AdapterView.OnItemClickListener {
	private String TAG = "TAG";
	public Activity mActivity;
	public ListView mListView;
	private List<userBean> mdatas = new ArrayList<userBean>();
	private UserAdapter mAdapter;

	public userListView(Activity activity) {
		this.mActivity = activity;
		mListView = (ListView) mActivity.findViewById(R.id.user_listview);

		// The adapter shares mdatas, so edits show once Updatas is called.
		mAdapter = new UserAdapter(mActivity, mdatas);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * 添加数据
	 * 
	 * @param baseBean
	 */
	public void AddData(userBean baseBean) {
		mdatas.add(baseBean);
		mAdapter.Updatas();
	}

	/**
	 * 移除数据
	 * 
	 * @param location
	 */
	public void Remove(int location) {
		mdatas.remove(location);
		mAdapter.Updatas();
	}

	/**
	 * 获取数据
	 */
	public List<userBean> getData(){
		// Returns the live list; edits through it skip the adapter refresh.
		return mdatas;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 将选中的用户返回给调用方
		Intent intent = new Intent();
		// The clicked position is used directly as an index into mdatas.
		intent.putExtra("name", mdatas.get(position).name);
		intent.putExtra("uid", mdatas.get(position).uid);
		// The caller must check this result code before reading name and uid.
		mActivity.setResult(usermian.ACTIVITY_USER, intent);
		mActivity.finish();
	}
}
