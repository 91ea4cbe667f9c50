package com.dalribex.illegal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.location.LocationClient;
import com.dalribex.illegal.receiver.DataChangeReceiver;
import com.dalribex.illegal.utils.PreferencesManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;

import java.util.UUID;

/**
 * The application: sets up the shared state and the SDKs before any screen opens.
 */
public class App extends Application {

	private static final String DEVICE_PREFS_NAME = "illegal_device";
	private static final String KEY_DEVICE_ID = "device_id";

	private static App myApp;
	private static LocationClient mLocationClient;

	/**
	 * Sent as deviceToken with every request. Never null once onCreate has run.
	 */
	public String IMEI;

	public static App getMyApp() {
		return myApp;
	}

	public static Context getAppContext() {
		return myApp;
	}

	/**
	 * One location client for the whole app.
	 */
	public static LocationClient getLocationClient() {
		return mLocationClient;
	}

	public static PreferencesManager getPreferenceManager() {
		return PreferencesManager.getInstance(myApp);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		myApp = this;
		// Nothing else initialises the image loader, and every displayImage call needs it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		TCAgent.init(this);
		mLocationClient = new LocationClient(getApplicationContext());
		IMEI = readDeviceId();
		Constants.screenDensity = getResources().getDisplayMetrics().density;
		registerDataChangeReceiver();
	}

	/**
	 * The minute tick reaches only receivers registered at run time, so the midnight refresh and
	 * the evening reminder of DataChangeReceiver depend on this registration.
	 */
	private void registerDataChangeReceiver() {
		DataChangeReceiver dataChangeReceiver = new DataChangeReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(dataChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(dataChangeReceiver, filter);
		}
	}

	/**
	 * The phone's device id when it may be read; otherwise ANDROID_ID; otherwise an id generated
	 * once and kept in preferences, so the value stays the same across starts.
	 */
	@SuppressWarnings("deprecation")
	private String readDeviceId() {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				id = tm.getDeviceId();
			}
		} catch (Exception e) {
			// API 29+ throws SecurityException for ordinary apps.
			id = null;
		}
		if (id == null || id.length() == 0) {
			try {
				id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				id = null;
			}
		}
		if (id == null || id.length() == 0) {
			SharedPreferences preferences = getSharedPreferences(DEVICE_PREFS_NAME, Context.MODE_PRIVATE);
			id = preferences.getString(KEY_DEVICE_ID, null);
			if (id == null) {
				id = UUID.randomUUID().toString().replace("-", "");
				preferences.edit().putString(KEY_DEVICE_ID, id).apply();
			}
		}
		return id;
	}
}
