/*
 * Shows the BitMap of each task detail entry in a griditem_addpic cell. It shares the caller's
 * list, so additions or removals appear after Updatas.
 */
package com.example.gridview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.Bean.detailsBean;
import com.example.task.R;

import java.util.List;

/**
 * 任务详情的图片适配器
 */
public class GViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<detailsBean> mDatas;

	public GViewAdapter(Activity activity, List<detailsBean> datas) {
		mInflater = LayoutInflater.from(activity);
		mDatas = datas;
	}

	/**
	 * Call after changing the list, so the grid reads its size and items again.
	 */
	public void Updatas() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell gets its bitmap replaced on every bind; a null BitMap leaves the cell's
		// image empty.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.griditem_addpic, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imageView1))
				.setImageBitmap(mDatas.get(position).BitMap);
		return convertView;
	}
}
