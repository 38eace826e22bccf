/*
 * Drives a search result list whose adapter is built over mdatas, so AddData, Remove and clear
 * edit that shared list and then call Updatas to refresh it. Tapping a row puts that user's name
 * and uid into an Intent, sets it as the activity's result under search_main.SEARCH_ACTIVITY, and
 * finishes the activity.
 */
package com.example.ListView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.Activity.search_main;
import com.example.Adapter.UserAdapter;
import com.example.Adapter.userBean;
import com.example.user.R;

import java.util.ArrayList;
import java.util.List;

public class userSearchListView implements AdapterView.OnItemClickListener {
	private String TAG = "TAG";
	public Activity mActivity;
	public ListView mListView;
	private List<userBean> mdatas = new ArrayList<userBean>();
	private UserAdapter mAdapter;

	public userSearchListView(Activity activity) {
		this.mActivity = activity;
		mListView = (ListView) mActivity.findViewById(R.id.search_listview);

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
		// Removal is by index, so a location outside 0 to size-1 throws IndexOutOfBoundsException.
		mdatas.remove(location);
		mAdapter.Updatas();
	}

	/**
	 * 清除数据
	 */
	public void clear(){
		if(mdatas.size()>0){
			mdatas.clear();
		}
		// Updatas runs even when the list was already empty, so the view refreshes either way.
		mAdapter.Updatas();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 将选中的用户返回给调用方
		Intent intent = new Intent();
		// The tapped position indexes mdatas directly, the list the adapter was given.
		intent.putExtra("name", mdatas.get(position).name );
		intent.putExtra("uid", mdatas.get(position).uid);
		// This result code differs from userListView's, so callers can tell the two apart.
		mActivity.setResult(search_main.SEARCH_ACTIVITY, intent);
		mActivity.finish();
	}
}
