/*
 * Shows a list of detailsBean items in a grid through GViewAdapter and forwards each tap's
 * position to mGViewCallBack to open the image browser. Items are appended with AddData, which
 * refreshes the adapter after each change.
 */
package com.example.gridview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.Bean.detailsBean;
import com.example.task.R;

import java.util.ArrayList;
import java.util.List;

public class mGView{

	public Activity mActivity;
	public GridView mGridView;
	private List<detailsBean> mdatas=new ArrayList<detailsBean>() ;//所有items数据
	private GViewAdapter mAdapter;//适配器
	public mGViewCallBack mBack;//回调句柄
	public mGView(Activity activity){
		mActivity=activity;
		mGridView=(MyGridView) mActivity.findViewById(R.id.gridView1);
		mAdapter=new GViewAdapter(activity, mdatas);
		mGridView.setAdapter(mAdapter);

		/**
		 * 点击事件
		 */
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("position----->"+position);
				// mBack must be set through setGViewCallBack before the first tap.
				mBack.OpenPhotoBrowse(position);
			}
		});
	}
	public void setGViewCallBack(mGViewCallBack Back){
		this.mBack=Back;
	}
	/**
	 * 图片浏览界面的回调接口
	 */
	public interface mGViewCallBack{
		public void OpenPhotoBrowse(int position);//打开图片浏览的界面
	}

	public void AddData(detailsBean baseBean){
		mdatas.add(baseBean);
		mAdapter.Updatas();
	}
	/**
	 * Returns the live list, so changes made through it need AddData or another refresh to show.
	 */
	public List<detailsBean> getData(){
		return mdatas;
	}
	public void AddData(detailsBean baseBean,int pos){
		mdatas.add(baseBean);
		mAdapter.Updatas();
	}
}
