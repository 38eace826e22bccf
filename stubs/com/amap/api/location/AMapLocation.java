/*
 * Stand-in for AMap's positioning SDK: one position report. Error code 0 means a fix.
 */
package com.amap.api.location;

public class AMapLocation {
	int errorCode;
	String address = "";
	String poiName = "";
	String city = "";
	double latitude;
	double longitude;

	public int getErrorCode() {
		return errorCode;
	}

	public String getAddress() {
		return address;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
