/*
 * Stand-in for AMap's positioning SDK. While started it reports on the main thread once per
 * interval, the first time after one interval: the newest last-known fix of Android's
 * LocationManager with the address line, city and place name that Geocoder gives for it (error
 * code 0), or error code 12 when there is no fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
	private final Context context;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onLocationChanged(locate());
			}
			if (!option.onceLocation) {
				handler.postDelayed(this, option.interval);
			}
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.geocoder = new Geocoder(this.context);
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		handler.removeCallbacks(report);
		handler.postDelayed(report, option.interval);
	}

	public void stopLocation() {
		handler.removeCallbacks(report);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		AMapLocation result = new AMapLocation();
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getAllProviders()) {
			Location fix = manager.getLastKnownLocation(provider);
			if (fix != null && (best == null || fix.getTime() > best.getTime())) {
				best = fix;
			}
		}
		if (best == null) {
			result.errorCode = 12;
			return result;
		}
		result.latitude = best.getLatitude();
		result.longitude = best.getLongitude();
		if (option.needAddress) {
			try {
				List<Address> found = geocoder.getFromLocation(
						best.getLatitude(), best.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address address = found.get(0);
					result.address = text(address.getAddressLine(0));
					result.city = text(address.getLocality());
					result.poiName = text(address.getFeatureName());
				}
			} catch (Exception e) {
				result.errorCode = 13;
			}
		}
		return result;
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}
}
