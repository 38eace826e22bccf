/*
 * Counts up once per second on a background thread from the seconds TimeUtils.TimeToS parses,
 * sending each reading through TimeCallBack. stop clears the volatile flag, which is checked only
 * after each sleep, so one more tick may still arrive.
 */
package com.example.callback;

import com.dravetec.utils.TimeUtils;

public class Time{
	public  static final int MSG_TIME_FINISH=0;
	public TimeCallBack mcallBack;
	public void setTimeCallBack(TimeCallBack callBack){
		this.mcallBack=callBack;
	}
	
	private timeThread thread;
	public Time(String time){
		thread=new timeThread(time);
		new Thread(thread).start();
	}
	
	volatile boolean running=true;
	public void stop(){
		running=false;
	}
	private class timeThread implements Runnable{

		private int s;
		public timeThread(String time) {
			 s=TimeUtils.TimeToS(time);
		}
		
		@Override
		public void run() {

			while(running){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			s++;
			
			String ss=TimeUtils.secToTime(s);
			// A five-character result such as 01:05 gains an hour field and becomes 00:01:05.
			if(ss.length()==5) ss="00:"+ss;
			mcallBack.gettime(ss, MSG_TIME_FINISH);
			}
		}
		
	}
	
	public interface TimeCallBack{
		 void gettime(String date,int type);
	}
}
