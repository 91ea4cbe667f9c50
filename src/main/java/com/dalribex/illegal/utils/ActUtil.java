/*
 * Keeps a static list of activities guarded by one lock, so finishAll can call finish on every
 * registered activity and then empty the list.
 */
package com.dalribex.illegal.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActUtil {

	private static List<Activity> mAct = new ArrayList<Activity>();
	private static Object lock = new Object();

	public static void addAct(final Activity act) {
		synchronized (lock) {
			mAct.add(act);
		}
	}

	public static void removeAct(final Activity act) {
		synchronized (lock) {
			mAct.remove(act);
		}
	}

	public static void finishAll() {
		synchronized (lock) {
			for (Activity act : mAct) {
				act.finish();
			}
			mAct.clear();
		}
	}

}
