/*
 * Stand-in for AMap's positioning SDK: the options the client reads.
 */
package com.amap.api.location;

/**
 * Holds the client's options; the shown client never reads the mode or cache flag.
 */
public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
	boolean onceLocation;
	boolean needAddress = true;
	boolean locationCacheEnable = true;
	long interval = 2000;

	public void setLocationMode(AMapLocationMode mode) {
		this.mode = mode;
	}

	public void setOnceLocation(boolean once) {
		this.onceLocation = once;
	}

	public void setNeedAddress(boolean need) {
		this.needAddress = need;
	}

	public void setLocationCacheEnable(boolean enable) {
		this.locationCacheEnable = enable;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}
}
