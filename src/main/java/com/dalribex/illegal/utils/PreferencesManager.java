/*
 * Lazily created singleton bound to the application context, so holding it does not keep an
 * activity alive. guideVersion is read once at construction with a default of 0, and stays 0 if
 * reading throws; setGuideVersion writes it through to storage. dbVersion is only held in memory,
 * since its setter stores nothing.
 */
package com.dalribex.illegal.utils;

import android.content.Context;

public class PreferencesManager extends BasePerferencesManager {
	private static final String GUIDE_VERSION = "GUIDE_VERSION";
	private static PreferencesManager instance;
	
	private int dbVersion;
	private int guideVersion;

	public int getDbVersion() {
		return dbVersion;
	}

	public void setDbVersion(int dbVersion) {
		this.dbVersion = dbVersion;
	}

	public static PreferencesManager getInstance(Context context) {
		if (instance == null) {
			instance = new PreferencesManager(context.getApplicationContext());
		}
		return instance;
	}
	
	private PreferencesManager(Context context){
		super(context);
		loadData();
	}
	
	private void loadData(){
		try{
			guideVersion = getInt(GUIDE_VERSION, 0);
		}catch(Exception e){}
	}
	
	public int getGuideVersion() {
		return guideVersion;
	}

	public void setGuideVersion(int guideVersion) {
		this.guideVersion = guideVersion;
		saveInt(GUIDE_VERSION, guideVersion);
	}
}
