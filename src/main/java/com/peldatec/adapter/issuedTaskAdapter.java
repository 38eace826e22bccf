/*
 * Lists the tasks a user has issued, in issuedtask_list_item rows showing the name, the time and a
 * coloured state marker. Its package-level setState is also used by receiveTaskAdapter, so both
 * lists colour state the same way.
 */
package com.peldatec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.taskmain.R;
import com.peldatec.bean.issuedTaskBean;

import java.util.List;

/**
 * 发布的任务列表的适配器
 */
public class issuedTaskAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<issuedTaskBean> mDatas;

	public issuedTaskAdapter(Activity activity, List<issuedTaskBean> datas) {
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
		// A recycled row is refilled entirely, including the colour of its marker.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.issuedtask_list_item,
					parent, false);
		}
		issuedTaskBean bean = mDatas.get(position);
		((TextView) convertView.findViewById(R.id.tv_tname)).setText(bean.tname);
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.time);
		setState(convertView, bean.state);
		return convertView;
	}

	/**
	 * 状态1（等待办理结果）为橙色，状态0（已有结果）为绿色
	 */
	static void setState(View row, int state) {
		// The colours are ARGB with full alpha; only state 1 is orange, and 0 or any other value
		// falls to green.
		row.findViewById(R.id.img_bg).setBackgroundColor(
				state == 1 ? 0xFFFF9800 : 0xFF4CAF50);
	}
}
