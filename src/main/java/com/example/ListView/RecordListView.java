/*
 * Binds the activity's list view to a RecordAdapter built over this object's record list, so
 * AddData and Remove edit that shared list and then call Updatas to refresh what is shown.
 */
package com.example.ListView;

import android.app.Activity;
import android.widget.ListView;

import com.example.Adapter.RecordAdapter;
import com.example.sign.R;
import com.dravetec.Bean.JsonRecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecordListView {
	private String TAG = "TAG";
	public Activity mActivity;
	public ListView mListView;
	private List<JsonRecordBean> mdatas = new ArrayList<JsonRecordBean>();
	private RecordAdapter mAdapter;
	public RecordListView(Activity activity){
		mActivity = activity;
		mListView = (ListView)mActivity.findViewById(R.id.listview);

		mAdapter = new RecordAdapter(activity,mdatas);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * 添加数据
	 * @param baseBean		
	 */
	public void AddData(JsonRecordBean baseBean){
		mdatas.add(baseBean);
		mAdapter.Updatas();
	}
	/**
	 * 移除数据
	 * @param location
	 */
	public void Remove(int location){
		// The int argument picks List.remove by index, so a location outside 0 to size-1 throws
		// IndexOutOfBoundsException.
		mdatas.remove(location);
		mAdapter.Updatas();
	}
}
