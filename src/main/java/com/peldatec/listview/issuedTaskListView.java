/*
 * Binds the issued-task ListView found in the given activity to an adapter over an in-memory list
 * of beans, and reports scrolling and item taps through ListViewCallBack. AddData appends and
 * AddDataFirst prepends a bean, each then asking the adapter to refresh; getdata returns the list
 * itself, not a copy.
 */
package com.peldatec.listview;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.taskmain.R;
import com.network.untils.ConnectivityReceiver;
import com.peldatec.adapter.issuedTaskAdapter;
import com.peldatec.bean.issuedTaskBean;

import java.util.ArrayList;
import java.util.List;

public class issuedTaskListView {

	public Activity mActivity;
	public ListView mListView;
	private List<issuedTaskBean> mdatas = new ArrayList<issuedTaskBean>();
	private issuedTaskAdapter mAdapter;

	public ListViewCallBack mBack;

	/**
	 * The activity's current layout must contain listview_issuedtask, and setListViewCallBack must
	 * be called before the user scrolls or taps, since both listeners call mBack directly.
	 */
	public issuedTaskListView(Activity activity) {
		this.mActivity = activity;
		this.mListView = (ListView) mActivity
				.findViewById(R.id.listview_issuedtask);

		mAdapter = new issuedTaskAdapter(activity, mdatas);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mfirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a scroll that comes to rest with a row past the first at the top calls
				// getContent; resting at row 3 does, while resting at row 0 or starting a fling
				// calls getNoContent.
				if (scrollState == SCROLL_STATE_IDLE
						&& mfirstVisibleItem != 0) {
					mBack.getContent();
				} else {
					mBack.getNoContent();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				mfirstVisibleItem = firstVisibleItem;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are dropped when the network check fails; otherwise the tapped task's tid
				// is passed on.
				if (ConnectivityReceiver.checknetwork(mActivity)) {
					mBack.itemOnClick(mdatas.get(position).tid);
				}
			}
		});
	}

	public void setListViewCallBack(ListViewCallBack Back) {
		this.mBack = Back;
	}

	public void AddData(issuedTaskBean baseBean) {
		mdatas.add(baseBean);
		mAdapter.Updatas();
	}

	public void AddDataFirst(issuedTaskBean baseBean) {
		mdatas.add(0, baseBean);
		mAdapter.Updatas();
	}

	public List<issuedTaskBean> getdata() {
		return mdatas;

	}

	public interface ListViewCallBack {
		public void itemOnClick(int tid);

		public void getContent();

		public void getNoContent();
	}
}
