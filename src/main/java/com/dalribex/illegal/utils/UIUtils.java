package com.dalribex.illegal.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dalribex.illegal.App;

public class UIUtils {

	/**
	 * The application context, usable where no activity is at hand.
	 */
	public static Context getContext() {
		return App.getAppContext();
	}

	public static Resources getResource() {
		return getContext().getResources();
	}
}
