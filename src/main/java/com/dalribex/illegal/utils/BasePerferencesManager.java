package com.dalribex.illegal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings kept in one SharedPreferences file. Every instance, whatever Context it is
 * made with, reads and writes the same file, so a value saved through one is seen by the others.
 */
public class BasePerferencesManager {
	private static final String PREFERENCES_NAME = "illegal_preferences";
	private SharedPreferences preferences;

	public BasePerferencesManager(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void saveString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
