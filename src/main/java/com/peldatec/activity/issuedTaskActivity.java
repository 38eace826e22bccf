/*
 * Fragment that requests issuedtask pages for sponsor_id networkBean.uid, ten per page, and adds
 * more as the list is scrolled to its end. One MThread, run on a new Thread for each request,
 * builds each request body from the current page number num and hands replies to callbacks that
 * append rows and update the footer text tv_issuedload. Scrolling raises num only when fewer rows
 * are shown than the server's count and no scroll request is in flight, and a request error lowers
 * it again. The host's issuedTaskCallback hears getLoad(true) once, on the first reply or error,
 * and must be set before then.
 */
package com.peldatec.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.networkBean;
import com.example.Activity.TaskdetailsActivity;
import com.example.taskmain.R;
import com.google.gson.Gson;
import com.network.Config;
import com.network.MThread;
import com.network.untils.ConnectivityReceiver;
import com.peldatec.bean.issuedTaskBean;
import com.peldatec.listview.issuedTaskListView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class issuedTaskActivity extends Fragment {

	private TextView tv_issuedload;
	private Context mContext;
	private MThread mThread;// mThread是用来处理网络请求
	private issuedTaskListView mListview;
	/**
	 * Page to request, starting at 1.
	 */
	private int num = 1;
	/**
	 * Server's total from the latest reply; it is 0 until then, so a scroll before the first reply
	 * shows the all-loaded text because 0 < 0 is false.
	 */
	private int issued_count;
	private boolean isissued_load = false;// 这个变量是用来判断有没有进行网络请求
	/**
	 * Makes mCallback.getLoad fire once, on the first response or request error.
	 */
	private boolean isFirst = true;
	private issuedTaskCallback mCallback;

	// 回调
	public interface issuedTaskCallback {

		public void getLoad(boolean isLoad);

	}

	public void setissuedTaskCallback(issuedTaskCallback Callback) {
		mCallback = Callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mContext = getActivity();
		tv_issuedload = (TextView) getActivity()
				.findViewById(R.id.tv_issuedload);
		mListview = new issuedTaskListView(getActivity());// 实例化ListView
		mThread = new MThread(mContext);

		mThread.setMThread(new MThread.MThreadCallBack() {

			// MThreadCallBack使用方法如下：
			// 在setUrl里面设置请求地址
			// 在setJson里面设置请求数据
			// 在getonResponse里面处理请求返回数据
			// 在getonErrorResponse里面处理请求错误数据

			@Override
			public String setUrl() {
				return Config.url;
			}

			@Override
			public String setJson(Gson mgson) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("module", "issuedtask");
				map.put("sponsor_id", networkBean.uid);
				map.put("num", num);
				map.put("size", 10);// 设置每页页大小
				return mgson.toJson(map);
			}

			@Override
			public void getonResponse(JSONObject jsonObject, Gson mgson) {
				System.out.println(jsonObject);
				issuedTaskBean iBean = mgson.fromJson(jsonObject.toString(),
						issuedTaskBean.class);
				issued_count = iBean.count;
				if (iBean.code == 200) {
					tv_issuedload.setVisibility(View.GONE);
					isissued_load = false;
					List<issuedTaskBean> data = iBean.data;

					for (int i = 0; i < data.size(); i++) {
						mListview.AddData(data.get(i));
					}
					if (mListview.getdata().size() == iBean.count) {
						tv_issuedload.setText("数据已经全部加载完毕！");
					}

					if (isFirst) {
						isFirst = false;
						mCallback.getLoad(true);
					}

				} else {
					// No rows are added here, and num is not rolled back, unlike on the error
					// path.
					isissued_load = false;
					if (isFirst) {
						isFirst = false;
						mCallback.getLoad(true);
					}
				}
			}

			@Override
			public void getonErrorResponse(String txt) {
				// A failed page is asked for again on the next scroll.
				if (isissued_load) {
					// Only scroll requests set the flag, so a failed first request leaves num at
					// 1, not 0.
					num--;
					isissued_load = false;
					tv_issuedload.setVisibility(View.GONE);
				}
				if (isFirst) {
					isFirst = false;
					mCallback.getLoad(true);
				}
			}
		});

		new Thread(mThread).start();// 开始请求网络数据

		mListview.setListViewCallBack(new issuedTaskListView.ListViewCallBack() {

			// 在getContent处理上拉加载更多的事情
			// 在getNoContent处理到底部的事情

			@Override
			public void itemOnClick(int tid) {
				// Opens details with 0 here; the received list passes 1.
				TaskdetailsActivity.goToTaskdetailsActivity(getActivity(), tid,
						0);
			}

			@Override
			public void getContent() {

				if (tv_issuedload.getVisibility() == View.GONE) {
					tv_issuedload.setVisibility(View.VISIBLE);
				}

				// For example, with 10 of 25 rows shown and no request running, num goes from 1 to
				// 2 and page 2 is requested.
				if ((mListview.getdata().size() < issued_count)
						&& !isissued_load) {

					// 有网络，没有进行网络请求
					if (ConnectivityReceiver.checknetwork(mContext)) {

						// Raised before the thread starts, so setJson reads the new page.
						num++;
						new Thread(mThread).start();
						isissued_load = true;
						tv_issuedload.setText("数据加载中...");

					} else {
						// Offline: num is unchanged, so the next scroll tries the same page.
						tv_issuedload.setVisibility(View.GONE);
					}

				} else {
					tv_issuedload.setText("数据已经全部加载完毕！");
				}
			}

			@Override
			public void getNoContent() {
				if (tv_issuedload.getVisibility() == View.VISIBLE) {
					tv_issuedload.setVisibility(View.GONE);
				}
			}
		});

	}
	
	//新增加一个发布的任务，同时增加到ListView里面去
	
	public void addTask(issuedTaskBean baseBean){
		// Needs onActivityCreated to have run, since mListview is made there; issued_count is left
		// unchanged.
		mListview.AddDataFirst(baseBean);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 获取fragment的布局

		View messageLayout = inflater.inflate(R.layout.issuedtask_main,
				container, false);
		return messageLayout;
	}

}
