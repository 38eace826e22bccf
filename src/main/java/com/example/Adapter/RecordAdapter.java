/*
 * Feeds a ListView from a list of attendance records, one record_item row each. The list is held
 * by reference, so the caller changes it and then calls Updatas to make the view recount and
 * redraw.
 */
package com.example.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravetec.Bean.JsonRecordBean;
import com.example.sign.R;

import java.util.List;

/**
 * 考勤记录列表的适配器
 */
public class RecordAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<JsonRecordBean> mDatas;

	public RecordAdapter(Activity activity, List<JsonRecordBean> datas) {
		mInflater = LayoutInflater.from(activity);
		mDatas = datas;
	}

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
		// Recycled rows are reused, and every field is set on each bind, so no text from an
		// earlier record survives.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.record_item, parent, false);
		}
		// Below, type 1 is labelled as sign-in and any other value as sign-out; state is shown as
		// given.
		JsonRecordBean bean = mDatas.get(position);
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.time);
		((TextView) convertView.findViewById(R.id.tv_addr)).setText(bean.address);
		((TextView) convertView.findViewById(R.id.tv_type))
				.setText(bean.type == 1 ? "签到" : "签退");
		((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.state);
		return convertView;
	}
}
