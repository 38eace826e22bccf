/*
 * Binds a list of colleagues to listitem_user rows showing name, department and phone. Changes to
 * the shared list take effect once the caller invokes Updatas.
 */
package com.example.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.R;

import java.util.List;

/**
 * 同事列表的适配器：姓名、部门、电话
 */
public class UserAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<userBean> mDatas;

	public UserAdapter(Activity activity, List<userBean> datas) {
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
		// The position doubles as the item id, so an id does not stay with a person when the list
		// is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when no row is offered for reuse; the three fields are overwritten on each
		// bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listitem_user, parent, false);
		}
		userBean bean = mDatas.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.tv_word)).setText(bean.depname);
		((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.phone);
		return convertView;
	}
}
