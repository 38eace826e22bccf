/*
 * Fragment that pages tasks for recipient_id networkBean.uid from the receivetask module,
 * appending them to a receiveTaskListView as the user scrolls to its end. One MThread, run on a
 * new Thread for every request, reads the page number num when building the body. Its reply
 * callback appends rows and updates the footer tv_load, and its error callback rolls num back for
 * scroll requests. Scrolling asks for more only when fewer rows than the latest count are shown
 * and isload is false. receiveTaskCallback must be set before the first reply or error, as it is
 * called without a null check.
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
import com.peldatec.bean.receiveTaskBean;
import com.peldatec.listview.receiveTaskListView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Tasks received by the user, paged 10 at a time. Unlike the issued list, which reports it through
 * getLoad, a failed first load is reported through getNoload.
 */
public class receiveTaskActivity extends Fragment{

	private TextView tv_load;
	private Context mContext;
	private int num = 1;
	/**
	 * Total from the latest reply, even a non-200 one; it is 0 before any reply, so early scrolls
	 * show the all-loaded text.
	 */
	private int count ;
	private MThread mThread;//mThread是用来处理网络请求
	private receiveTaskListView mListview;
	/**
	 * Set only for scroll requests, never for the initial one.
	 */
	private boolean isload=false;//这个变量是用来判断有没有进行网络请求
	/**
	 * Codes other than 200 and 201 leave this true, so a later error still calls getNoload.
	 */
	private boolean isFirst = true;
	
	private receiveTaskCallback mCallback;
	
	//回调接口
	public interface receiveTaskCallback{
		
		public void getLoad(boolean isLoad);
		
		public void getNoload();
	}
	
	public void setreceiveTaskCallback(receiveTaskCallback Callback){
		mCallback = Callback;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mContext = getActivity();
		mThread = new MThread(mContext);
		tv_load = (TextView)getActivity().findViewById(R.id.tv_load);
		mListview = new receiveTaskListView(getActivity());
		mThread.setMThread(new MThread.MThreadCallBack() {
			
			//MThreadCallBack使用方法如下：
			//在setUrl里面设置请求地址
			//在setJson里面设置请求数据 
			//在getonResponse里面处理请求返回数据
			//在getonErrorResponse里面处理请求错误数据
			@Override
			public String setUrl() {
				return Config.url;
			}
			
			@Override
			public String setJson(Gson mgson) {
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("module", "receivetask");
				map.put("recipient_id", networkBean.uid);
				map.put("num", num);
				map.put("size", 10);//设置每页页大小
				return mgson.toJson(map);
			}
			
			@Override
			public void getonResponse(JSONObject jsonObject, Gson mgson) {
				
				receiveTaskBean rBean = mgson.fromJson(jsonObject.toString(), receiveTaskBean.class);
				count = rBean.count;
				if(rBean.code == 200){	
					if(tv_load.getVisibility() == View.VISIBLE){
					tv_load.setVisibility(View.GONE);}
					isload = false;
					List<receiveTaskBean> data = rBean.data;
				
					for(int i=0;i<data.size();i++){	
				    	mListview.AddData(data.get(i));
					}
			      if(mListview.getdata().size() == rBean.count){
				    	tv_load.setText("数据已经全部加载完毕！");
				    }
			    
			    // A 200 reply ends the first-load wait with getLoad(true).
			    if(isFirst){
			    	isFirst = false;
			    	mCallback.getLoad(true);
			    	}
			    }
				
			    // Any reply lets the next scroll ask again. Code 201 only ends the first-load
			    // wait, leaving rows untouched; other codes do not.
			    isload = false;
			    if(rBean.code==201){
				  if(isFirst){
					  isFirst = false;
				      mCallback.getLoad(true);
					}
				}
			 }
			
			@Override
			public void getonErrorResponse(String txt) {
				// A failed page is asked for again on the next scroll.
				if(isload){
					// The initial request never sets isload, so num cannot drop below 1.
					num--;
					isload = false;
					tv_load.setVisibility(View.GONE);
				}
				// isFirst is not cleared here, so every error before the first success calls
				// getNoload again.
				if(isFirst){
					mCallback.getNoload();
				}
			}
		});
	
		new Thread(mThread).start();//开始请求网络数据
		
		mListview.setListViewCallBack(new receiveTaskListView.ListViewCallBack() {

			//在getContent处理上拉加载更多的事情
			//在getNoContent处理到底部的事情

			@Override
			public void itemOnClick(int tid) {
				// Opens details with 1 here; the issued list passes 0.
				TaskdetailsActivity.goToTaskdetailsActivity(getActivity(), tid,
						1);
			}

			@Override
			public void getContent() {
				
				if (tv_load.getVisibility() == View.GONE) {
					tv_load.setVisibility(View.VISIBLE);
				}
				// For example, with 20 of 35 rows shown and no request running, num goes from 2 to
				// 3 and the third page is requested.
				if ((mListview.getdata().size() < count)&&!isload) {
					
					//有网络，没有进行网络请求
					if (ConnectivityReceiver.checknetwork(mContext)) {
						// Raised before the thread starts, so setJson sends the new page.
						num++;
					    new Thread(mThread).start();
				
					  isload = true;
					  tv_load.setText("数据加载中...");
					} 
					else {
					  // Offline: num is unchanged, so the next scroll retries the same page.
					  tv_load.setVisibility(View.GONE);
					}

				} else {
				  tv_load.setText("数据已经全部加载完毕！");
				}
			}

			@Override
			public void getNoContent() {
				if(tv_load.getVisibility() == View.VISIBLE){
					tv_load.setVisibility(View.GONE);	
				}
			}
		});		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
         //获取fragment的布局
		 View messageLayout = inflater.inflate(R.layout.receivetask_main,container, false);
		return messageLayout;
	}
}
