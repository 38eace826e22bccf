/*
 * Stand-in for AMap's positioning SDK (com.amap.api.location), which needs AMap's servers, an
 * API key and the phone's radios. Only the members this app calls.
 */
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
