/*
 * Stand-in for the TalkingData analytics SDK: it sends nothing and only logs the calls.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

	private static final String TAG = "TCAgent";

	public static void init(Context context) {
		Log.d(TAG, "init");
	}

	public static void onPageStart(Context context, String pageName) {
		Log.d(TAG, "onPageStart " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		Log.d(TAG, "onPageEnd " + pageName);
	}
}
