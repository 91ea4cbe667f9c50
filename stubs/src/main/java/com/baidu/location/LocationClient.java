/*
 * Stand-in for the Baidu location SDK (the location device/service). start() reports, on the main
 * looper and after start() has returned, a BDLocation to every registered listener. The position
 * comes from the system properties "illegal.location.lat" and "illegal.location.lng" (decimal
 * degrees); without them it is Beijing, 39.9042, 116.4074. With a scan span of 1000 ms or more the
 * report repeats every scan span until stop(); otherwise it is sent once. stop() stops reporting.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String LATITUDE_PROPERTY = "illegal.location.lat";
	public static final String LONGITUDE_PROPERTY = "illegal.location.lng";
	private static final double DEFAULT_LATITUDE = 39.9042;
	private static final double DEFAULT_LONGITUDE = 116.4074;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started = false;

	private final Runnable reportRunnable = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation();
			location.setLatitude(readDegrees(LATITUDE_PROPERTY, DEFAULT_LATITUDE));
			location.setLongitude(readDegrees(LONGITUDE_PROPERTY, DEFAULT_LONGITUDE));
			// Every listener gets this fix, even when an earlier one calls stop().
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started) {
				if (option.getScanSpan() >= 1000) {
					handler.postDelayed(this, option.getScanSpan());
				} else {
					started = false;
				}
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(reportRunnable);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(reportRunnable);
	}

	private static double readDegrees(String property, double defaultValue) {
		String value = System.getProperty(property);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
