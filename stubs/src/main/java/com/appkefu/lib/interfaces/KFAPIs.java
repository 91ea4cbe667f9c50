/*
 * Stand-in for the appkefu customer-service chat SDK. startChat opens KFChatActivity, a plain
 * screen with the chat title; the visitor tags (nickname, sex, city) are only kept in memory.
 * No messages arrive, so the stand-in never sends ACTION_NEW_MESSAGE by itself; the action is the
 * one ListennerReceiver is registered for (in the manifest).
 */
package com.appkefu.lib.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appkefu.lib.ui.activity.KFChatActivity;

import java.util.HashMap;
import java.util.Map;

public class KFAPIs {

	private static final String TAG = "KFAPIs";

	/** Broadcast action for a new chat message. */
	public static final String ACTION_NEW_MESSAGE = "com.appkefu.lib.action.NEW_MESSAGE";

	private static final Map<String, String> tags = new HashMap<String, String>();

	private KFAPIs() {
	}

	public static void visitorLogin(Context context) {
		Log.d(TAG, "visitorLogin");
	}

	public static void setTagNickname(String nickname, Context context) {
		setTag("nickname", nickname);
	}

	public static void setTagSex(String sex, Context context) {
		setTag("sex", sex);
	}

	public static void setTagCity(String city, Context context) {
		setTag("city", city);
	}

	public static String getTag(String name) {
		synchronized (tags) {
			return tags.get(name);
		}
	}

	private static void setTag(String name, String value) {
		synchronized (tags) {
			tags.put(name, value);
		}
	}

	/**
	 * Opens the chat screen for the workgroup, titled chatTitle. The other arguments are accepted
	 * and ignored.
	 */
	public static void startChat(Context context, String workgroupName, String chatTitle, String productInfo,
			boolean showProduct, int historyMsgCount, String faqWorkgroup, String robotWorkgroup,
			boolean showFAQButton, boolean hideOnlineStatus, Object callback) {
		Intent intent = new Intent(context, KFChatActivity.class);
		intent.putExtra(KFChatActivity.EXTRA_WORKGROUP, workgroupName);
		intent.putExtra(KFChatActivity.EXTRA_TITLE, chatTitle);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
