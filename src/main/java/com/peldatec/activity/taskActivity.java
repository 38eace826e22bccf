/*
 * Shows a two-page task screen: a ViewPager holds a received-tasks page and an issued-tasks page,
 * and two clickable headers are recolored to mark the current page. A progress dialog opens in
 * onCreate and is closed by the pages' load callbacks, once both report loaded or when the
 * received page reports nothing to load. The add button opens addTaskActivity and, through its
 * callback, hands the new task to the issued page and switches to it.
 */
package com.peldatec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.networkBean;
import com.example.task.addTaskActivity;
import com.example.taskmain.R;
import com.peldatec.bean.issuedTaskBean;

import java.util.ArrayList;
import java.util.List;

import prompt.mProgressDialog;

public class taskActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Backs the adapter; positions here are the ViewPager page indexes.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;

	private ImageButton ibtn_addtask;
	/**
	 * Kept as a field because the add-task callback in onClick pushes new tasks into this page.
	 */
	private issuedTaskActivity mIssuedTaskActivity;

	/**
	 * 检查发送了的任务是否加载
	 */
	public boolean isload_issued;
	/**
	 * 检查接收的任务是否加载
	 */
	public boolean isload_receive;

	public TextView tv_issued;
	public TextView tv_receiver;
	public ImageView img_issued;
	public ImageView img_receiver;
	public LinearLayout lyou_receiver;
	public LinearLayout lyou_issued;

	/**
	 * Starts this screen from the given activity with an explicit intent and no extras.
	 */
	public static void goToActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, taskActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages are made anew below with their callbacks, so none is restored from a saved state.
		super.onCreate(null);
		setContentView(R.layout.task_main);
		// Shown before the pages are built; the page callbacks below close it.
		mProgressDialog.show(taskActivity.this, "加载数据中...");
		lyou_receiver = (LinearLayout) findViewById(R.id.lyou_receiver);
		lyou_issued = (LinearLayout) findViewById(R.id.lyou_issued);
		tv_receiver = (TextView) findViewById(R.id.tv_receiver);
		tv_issued = (TextView) findViewById(R.id.tv_issued);
		img_receiver = (ImageView) findViewById(R.id.img_receiver);
		img_issued = (ImageView) findViewById(R.id.img_issued);
		lyou_receiver.setOnClickListener(this);
		lyou_issued.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		ibtn_addtask = (ImageButton) findViewById(R.id.ibtn_addtask);
		ibtn_addtask.setOnClickListener(this);

		mIssuedTaskActivity = new issuedTaskActivity();
		mIssuedTaskActivity.setissuedTaskCallback(new issuedTaskActivity.issuedTaskCallback() {

			@Override
			public void getLoad(boolean isLoad) {
				// Both flags start false, so the dialog stays until each page has reported true; a
				// later false report clears the flag again.
				isload_issued = isLoad;
				if (isload_issued == true && isload_receive == true) {
					mProgressDialog.cancel();
				}
			}
		});
		receiveTaskActivity mReceiveTaskActivity = new receiveTaskActivity();
		mReceiveTaskActivity
				.setreceiveTaskCallback(new receiveTaskActivity.receiveTaskCallback() {

					@Override
					public void getLoad(boolean isLoad) {
						isload_receive = isLoad;
						if (isload_issued == true && isload_receive == true) {
							mProgressDialog.cancel();
						}
					}

					@Override
					public void getNoload() {
						// Closes the dialog at once, without waiting for the issued page.
						mProgressDialog.cancel();

					}
				});
		// Add order fixes page indexes: 0 is received and 1 is issued, matching selectTab and every
		// setCurrentItem call.
		mFragments.add(mReceiveTaskActivity);
		mFragments.add(mIssuedTaskActivity);

		// Pages come straight from mFragments, so getCount is 2 and each position maps to that
		// list's order.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int currentIndex;

			@Override
			public void onPageSelected(int position) {

				// Positions other than 0 and 1 leave the headers unchanged.
				switch (position) {
				case 0:
					selectTab(0);
					break;
				case 1:
					selectTab(1);
					break;
				default:
					break;
				}
				currentIndex = position;

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Paints the received header as selected to match the pager's starting page 0.
		selectTab(0);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The callback is set through a static setter on addTaskActivity right after launching it;
		// its result becomes an issued-task bean with state 1, goes to the issued page, and page 1
		// is shown.
		if (v.getId() == R.id.ibtn_addtask) {
			addTaskActivity.goToActivity(taskActivity.this,
					networkBean.uid);
			addTaskActivity
					.setAddTaskCallBack(new addTaskActivity.addTaskCallBack() {

						@Override
						public void result(int tid, String tname, String time) {
							issuedTaskBean baseBean = new issuedTaskBean();
							baseBean.state = 1;
							baseBean.tid = tid;
							baseBean.time = time;
							baseBean.tname = tname;
							mIssuedTaskActivity.addTask(baseBean);
							mViewPager.setCurrentItem(1);
							
						}
					});
		}

		// selectTab is called directly as well, since setCurrentItem to the page already shown
		// does not fire onPageSelected.
		if (v.getId() == R.id.lyou_receiver) {
			selectTab(0);
			mViewPager.setCurrentItem(0);
		}
		if (v.getId() == R.id.lyou_issued) {
			selectTab(1);
			mViewPager.setCurrentItem(1);
		}
	}

	@SuppressLint("NewApi")
	public void selectTab(int i) {
		if (i == 0) {
			img_receiver.setBackgroundResource(0);
			img_issued.setBackgroundResource(0);
			tv_receiver.setTextColor(Color.parseColor("#76D7F8"));
			tv_issued.setTextColor(Color.parseColor("#858585"));
			img_receiver.setBackgroundResource(R.drawable.ije);
		} else {
			img_receiver.setBackgroundResource(0);
			img_issued.setBackgroundResource(0);
			tv_receiver.setTextColor(Color.parseColor("#858585"));
			tv_issued.setTextColor(Color.parseColor("#76D7F8"));
			img_issued.setBackgroundResource(R.drawable.ije);
		}
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
