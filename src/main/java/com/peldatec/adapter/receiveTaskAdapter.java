/*
 * Lists the tasks a user has received, with each receivetask_list_item row showing the task name,
 * the sender with the time, and the same state marker as issued tasks.
 */
package com.peldatec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.taskmain.R;
import com.peldatec.bean.receiveTaskBean;

import java.util.List;

/**
 * 接收的任务列表的适配器
 */
public class receiveTaskAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<receiveTaskBean> mDatas;

	public receiveTaskAdapter(Activity activity, List<receiveTaskBean> datas) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.receivetask_list_item,
					parent, false);
		}
		// The time line joins a fixed sender label, sponsor_name, two spaces and time into one
		// text.
		receiveTaskBean bean = mDatas.get(position);
		((TextView) convertView.findViewById(R.id.tv_tname)).setText(bean.tname);
		((TextView) convertView.findViewById(R.id.tv_time)).setText("发送人："
				+ bean.sponsor_name + "  " + bean.time);
		// Borrows the issued list's state colouring, so state 1 is orange here too and anything
		// else is green.
		issuedTaskAdapter.setState(convertView, bean.state);
		return convertView;
	}
}
