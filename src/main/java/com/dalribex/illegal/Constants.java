package com.dalribex.illegal;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalribex.illegal.http.response.BaiduChannelId;
import com.dalribex.illegal.http.response.HomeResponse;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.http.response.MainPageResponse;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shared state of the app. The logged-in user, the location and the cached pages are kept as JSON
 * in preferences, so they survive a restart; the preferences are opened through App's context
 * when first needed, which lets field initialisers of activities read them.
 */
public class Constants {

	private static final String PREFERENCES_NAME = "illegal_constants";
	private static final String KEY_USER_INFO = "user_info";
	private static final String KEY_LOCATION = "location";
	/** saveMainButton and getHomeResponse share this key. */
	private static final String KEY_HOME_RESPONSE = "home_response";
	private static final String KEY_MAIN_PAGE = "main_page";
	private static final String KEY_MAIN_PAGE1 = "main_page1";

	/**
	 * Cities chosen for a car, keyed by cityCode, in the order they were chosen (at most 5).
	 */
	public static LinkedHashMap<String, ProvinceModel> bufferList = new LinkedHashMap<String, ProvinceModel>();

	/**
	 * Spinner state of each car row on the home list: 0 stopped, 1 turning.
	 */
	public static List<Integer> spinnerStates = new ArrayList<Integer>();

	/**
	 * Display density, set by App.onCreate.
	 */
	public static float screenDensity;

	private static SharedPreferences getPreferences() {
		Context context = App.getAppContext();
		if (context == null) {
			return null;
		}
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	private static <T> T read(String key, Class<T> type) {
		SharedPreferences preferences = getPreferences();
		if (preferences == null) {
			return null;
		}
		String json = preferences.getString(key, null);
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A null value removes the key.
	 */
	private static void save(String key, Object value) {
		SharedPreferences preferences = getPreferences();
		if (preferences == null) {
			return;
		}
		if (value == null) {
			preferences.edit().remove(key).commit();
		} else {
			preferences.edit().putString(key, new Gson().toJson(value)).commit();
		}
	}

	/**
	 * The logged-in user, or null when logged out. Each call returns a new copy, so a change is
	 * kept only through saveUserInfo.
	 */
	public static UserInfoINLogin getUserInfo() {
		return read(KEY_USER_INFO, UserInfoINLogin.class);
	}

	public static void saveUserInfo(UserInfoINLogin userInfo) {
		save(KEY_USER_INFO, userInfo);
	}

	/**
	 * True while a user is saved.
	 */
	public static boolean hashLogin() {
		return getUserInfo() != null;
	}

	public static void logout() {
		save(KEY_USER_INFO, null);
	}

	/**
	 * The saved location, or null when none has been found yet.
	 */
	public static LocationItem getLocation() {
		return read(KEY_LOCATION, LocationItem.class);
	}

	public static void saveLocation(LocationItem location) {
		save(KEY_LOCATION, location);
	}

	/**
	 * The Baidu push channel of this device, or null: there is no push service in the app that
	 * would save one.
	 */
	public static BaiduChannelId getChannelId() {
		return null;
	}

	/**
	 * Home buttons of the last good reply, read back by getHomeResponse when offline.
	 */
	public static void saveMainButton(HomeResponse response) {
		save(KEY_HOME_RESPONSE, response);
	}

	public static HomeResponse getHomeResponse() {
		return read(KEY_HOME_RESPONSE, HomeResponse.class);
	}

	public static void saveMainPage(MainPageResponse response) {
		save(KEY_MAIN_PAGE, response);
	}

	public static MainPageResponse getMainPage() {
		return read(KEY_MAIN_PAGE, MainPageResponse.class);
	}

	public static void saveMainPage1(HomeResponse response) {
		save(KEY_MAIN_PAGE1, response);
	}

	public static HomeResponse getMainPage1() {
		return read(KEY_MAIN_PAGE1, HomeResponse.class);
	}
}
