/*
 * Runs the attendance sign screen. A start-up server request fetches the network time, the day's
 * sign flags, the work time and an address, and a ticking Time clock and a MapLocation locator
 * then fill the labels. A progress dialog closes once none of the labels shows placeholder text.
 * One MThread serves both the start-up request and the sign request. A tap on the sign area checks
 * the network, the fence and the address, records type and time, and opens signDialog, whose
 * confirmation starts the sign request. The clock and locator are static so RecordActvity can stop
 * them through close().
 */
package com.example.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.networkBean;
import com.example.callback.Time;
import com.google.gson.Gson;
import com.network.Config;
import com.network.MThread;
import com.network.untils.ConnectivityReceiver;
import com.network.untils.ToastUtils;
import com.dravetec.Bean.JsonSignBean;
import com.dravetec.Bean.mBean;
import com.dravetec.Dialog.signDialog;
import com.dravetec.utils.HandlerUtils;
import com.dravetec.utils.SignState;

import java.util.HashMap;

import org.json.JSONObject;

public class SignActivity extends Activity implements View.OnClickListener {

	private TextView tv_networktime;
	private TextView tv_addr;
	private TextView tv_g;
	private TextView tv_sign;
	private TextView tv_record;
	private RelativeLayout rayout_sign;
	private MThread mThread = null;
	/**
	 * Confirmation dialog; its check callback, set in initData, is what actually sends the sign
	 * request.
	 */
	signDialog sDialog = null;
	
	// 考勤数据
	private String time;
	/**
	 * Date part of the server's network time, filled by the start-up reply and put in front of
	 * time in the sign body.
	 */
	private String date;
	/**
	 * Full address from the locator, sent with the sign; the label shows only the short form.
	 */
	private String address;
	/**
	 * 1 for sign-in, 2 for sign-out, set by onClick from the current button label.
	 */
	private int type;
	/**
	 * Set by the locator's fence callback; while false, taps on the sign area only show a toast.
	 */
	private boolean isGeoFence;
	
	
	//标记
	public static boolean recordOpen=false;

	/**
	 * THREAD_TAG holds one of these two codes. It picks which body setJson builds and how
	 * getonResponse reads the reply, because the same mThread serves both requests.
	 */
	private static final int MSG_THREAD_INIT = 2000000;
	private static final int MSG_THREAD_SIGN = 600;
	/**
	 * Static, so it outlives the instance; initData resets it to the start-up code each time the
	 * screen is created.
	 */
	private static  int THREAD_TAG;

	public static Context mContext;
	/**
	 * Static so the static close() can stop them, including when it is called from RecordActvity.
	 */
	private static Time mtime = null;
	private static MapLocation aMapLocation = null;
	private ProgressDialog proDialog;
	private TextView tv_time;

	// Handler
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MapLocation.MSG_LOCATION_LOSE:
				tv_addr.setText(msg.obj.toString());
				if (tv_g.getVisibility() == View.VISIBLE) {
					tv_g.setVisibility(View.GONE);
				}
				break;
			case MapLocation.MSG_LOCATION_FINISH:
				tv_addr.setText(msg.obj.toString());
				break;
			case MapLocation.MSG_GeoFence_FINISH:
				tv_g.setText(msg.obj.toString());
				if (tv_g.getVisibility() == View.GONE) {
					tv_g.setVisibility(View.VISIBLE);
				}
				break;
			case MSG_THREAD_INIT:
				JsonSignBean signBean=(JsonSignBean) msg.obj;
				// The first ten characters of networktime become date and the trimmed rest becomes
				// the clock time that seeds Time; a networktime shorter than ten characters would
				// throw here.
				initTime(signBean.networktime.substring(10, signBean.networktime.length()).trim());
				date=signBean.networktime.substring(0, 10).trim();
				initSignState(signBean.in, signBean.out);
				tv_time.setText("考勤时间："+signBean.time);
				SignState.setTime(signBean.time);	//设置全局参数
				aMapLocation.setAddr(signBean.addr);
				break;
			case Time.MSG_TIME_FINISH:
				tv_networktime.setText(msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};

	// 开启定时器
	private void initTime(String time){
		// Each call replaces mtime. The callback forwards every tick to mHandler and runs init()
		// again, so the progress dialog closes on the first tick after all labels are filled.
		mtime=new Time(time);
		mtime.setTimeCallBack(new Time.TimeCallBack() {
			@Override
			public void gettime(String times, int nub) {
				HandlerUtils.sendMessage(mHandler, times, nub);
				init();
			}
		});
	}

	// 初始化签到提交状态
	private void initSignState(boolean in,boolean out){
		// Neither flag means sign-in comes next, in alone means sign-out comes next, and out means
		// the day is done, which also changes the button background through updateUI.
		if(!in&&!out){
			tv_sign.setText("签到");
		}
		if(in&&!out){
			tv_sign.setText("签退");
		}
		if(out){
			updateUI("已签退");
		}
	}

	// 更新UI签到状态
	public void updateUI(String condition) {
		// The pressed background marks the day as finished; onClick and getonResponse read the
		// label text as the sign state.
		rayout_sign.setBackgroundResource(R.drawable.blv_press);
		tv_sign.setText(condition);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_main);
		mContext = getApplicationContext();
		initView();
		initData();
	}
	
	private void initView(){
		tv_networktime=(TextView) findViewById(R.id.tv_networktime);
		tv_addr=(TextView) findViewById(R.id.tv_addr);
		tv_g=(TextView) findViewById(R.id.tv_g);
		tv_sign=(TextView) findViewById(R.id.tv_sign);
		rayout_sign=(RelativeLayout) findViewById(R.id.rayout_sign);
		rayout_sign.setOnClickListener(this);
		tv_record=(TextView) findViewById(R.id.tv_record);
		tv_time=(TextView) findViewById(R.id.tv_time);
		tv_record.setOnClickListener(this);
	}
	
	private void initData(){
		// Must be set before the thread starts so setJson builds the getusersignstart body.
		THREAD_TAG=MSG_THREAD_INIT;
		mThread=new MThread(mContext);
		mThread.setMThread(new MThread.MThreadCallBack() {
			@Override
			public String setUrl() {
				return Config.url;
			}
			@Override
			public String setJson(Gson mgson) {
				HashMap<String, Object> hashMap=new HashMap<String, Object>();
				System.out.println("uid--->"+networkBean.uid);
				if(THREAD_TAG==MSG_THREAD_INIT){
					hashMap.put("module", "getusersignstart");
					hashMap.put("uid", networkBean.uid);
				}
				// time is the clock text captured at the tap, so the server gets the moment shown
				// on screen rather than the send time; SignState computes state from type and that
				// time.
				if(THREAD_TAG==MSG_THREAD_SIGN){
					hashMap.put("module", "usersign");
					hashMap.put("uid", networkBean.uid);
					hashMap.put("time", date+" "+time);
					hashMap.put("type", type);
					hashMap.put("address", address);
					hashMap.put("state", SignState.getState(type,time));
				}
				return mgson.toJson(hashMap);
			}
			@Override
			public void getonResponse(JSONObject jsonObject,Gson mgson) {
			 if(THREAD_TAG==MSG_THREAD_INIT){
				 JsonSignBean mBean = mgson.fromJson(jsonObject.toString(), JsonSignBean.class);
				 // Code 200 hands the bean to mHandler, whose MSG_THREAD_INIT case fills the
				 // labels and starts the clock; 201 only shows a toast and drops the dialog.
				 if(mBean.code==200){
					 HandlerUtils.sendMessage(mHandler, mBean, THREAD_TAG);
				 }
				 if(mBean.code==201){
					 ToastUtils.toastMsg(mContext, "获取数据失败！", 1);
					 proDialog.cancel();
				 }
			 }
			 if(THREAD_TAG==MSG_THREAD_SIGN){
				 mBean bean = mgson.fromJson(jsonObject.toString(), mBean.class);
				 	if(bean.code==200){
				 		// The label is read before updateUI rewrites it, so at most one branch
				 		// runs. The 打卡中 dialog is not cancelled here; init() closes it on the next
				 		// clock tick because no label is a placeholder any more.
				 		if(tv_sign.getText().equals("签退")){
				 			updateUI("已签退");
							com.dravetec.utils.ToastUtils.toastMsg(SignActivity.this, "签退成功", 1);
				 		}
				 		if(tv_sign.getText().equals("签到")){
							updateUI("已签到");
							com.dravetec.utils.ToastUtils.toastMsg(SignActivity.this, "签到成功", 1);
						}
				 		// Location updates stop after any successful sign.
				 		aMapLocation.stop();
				 	}else{
				 		ToastUtils.toastMsg(mContext, "打卡失败！", 1);
						proDialog.cancel();
				 	}
			 	}
			}
			@Override
			public void getonErrorResponse(String txt) {
				ToastUtils.toastMsg(mContext, "请求超时！", 1);
				proDialog.cancel();
			}
		});
		new Thread(mThread).start();
		proDialog = ProgressDialog.show(this, "提示", "初始化数据中...");
		// Lets the user dismiss the wait with the back key if no reply comes.
		proDialog.setCancelable(true);
		// 定位器
		aMapLocation = new MapLocation(mContext);
		aMapLocation.setAMapCallBack(new MapLocation.AMapCallBack() {
			@Override
			public void getisGeoFence(boolean isLocation, String Addr, int nub) {
				// isGeoFence gates onClick; the fence text goes to mHandler under the callback's
				// own message code.
				isGeoFence = isLocation;
				HandlerUtils.sendMessage(mHandler, Addr, nub);
				init();
			}

			@Override
			public void getAddress(String Address, String simpleAddress,
					int nub) {
				SignActivity.this.address=Address;
				HandlerUtils.sendMessage(mHandler, simpleAddress, nub);
				init();
			}
		});
		// 签到提交Dialog
		sDialog = new signDialog(this);
		sDialog.setSignDialog(new signDialog.SignDialogCallBack() {
			@Override
			public void check(boolean isCheck) {
				if(isCheck){
					proDialog = ProgressDialog.show(SignActivity.this, "提示", "打卡中...");
					// The sign request starts only after the dialog confirms. onClick just records
					// type, time and THREAD_TAG.
					new Thread(mThread).start();
				}
			}
		});
	}

	// 全部初始化完毕关闭ProgressDialog
	public void init() {
		// Compares each label with its placeholder text, so the dialog stays up until the time,
		// the address and the fence range have all been replaced.
		if (!tv_time.getText().equals("初始化中...")&&!tv_addr.getText().equals("初始化地址中...")
				&&!tv_g.getText().equals("初始化打卡范围中...")) {
			proDialog.cancel();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rayout_sign:
			if(ConnectivityReceiver.checknetwork(mContext)){
				if (!isGeoFence) {
					com.dravetec.utils.ToastUtils.toastMsg(mContext, "亲，您所在地址区域不在考勤范围内！",
							2);
					break;
				}
				if (address == null || address.isEmpty()) {
					com.dravetec.utils.ToastUtils.toastMsg(mContext, "地址数据异常，无法完成打卡！",
							2);
					break;
				}
				// The label picks the type; any other label, meaning the day is already signed,
				// falls through to the toast below.
				if(tv_sign.getText().equals("签到")){
					THREAD_TAG=MSG_THREAD_SIGN;
					type=1;
					time = tv_networktime.getText().toString();
					// The title follows type, giving 打卡(签到) for 1 and 打卡(签退) for 2.
					sDialog.set(type == 1 ? "打卡(签到)" : "打卡(签退)",
							tv_addr.getText().toString(), time);
					break;
				}
				if(tv_sign.getText().equals("签退")){
					THREAD_TAG=MSG_THREAD_SIGN;
					type=2;
					time = tv_networktime.getText().toString();
					sDialog.set(type == 1 ? "打卡(签到)" : "打卡(签退)",
							tv_addr.getText().toString(), time);
					break;
				}
				com.dravetec.utils.ToastUtils.toastMsg(this, "亲，您已经打过卡了！", 2);
			}
			break;
		case R.id.tv_record:
			// recordOpen keeps onSaveInstanceState from finishing this screen while RecordActvity
			// is in front.
			recordOpen=true;
			Intent intent=new Intent();
			intent.setClass(SignActivity.this, RecordActvity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		close();
		super.finish();
	}
	
	/**
	 * The null checks let it run before initData has set these fields, and also after this screen
	 * is gone; it stops the clock and locator but does not clear the references.
	 */
	public static void close(){
		if (mtime != null) {
			mtime.stop();
		}
		if (aMapLocation != null) {
			aMapLocation.stop();
		}
	}
	

	
	@Override
	protected void onDestroy() {
		System.out.println("onDestroy");
		close();
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Leaving by any other route stops the clock and locator and finishes the screen, so the
		// next visit runs onCreate again and fetches the server time afresh.
		if(!recordOpen){
			close();
			finish();
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onResume() {
		// RecordActvity sets backgrounded when it goes to the background, so returning here also
		// finishes, and the flag is cleared for next time.
		if(RecordActvity.backgrounded){
			close();
			finish();
			RecordActvity.backgrounded=false;
		}
		super.onResume();
	}
	
}
