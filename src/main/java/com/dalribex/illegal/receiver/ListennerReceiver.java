/*
 * On any broadcast it receives, records a pending new message when the chat screen has no live
 * instance. It stores new_msg as 1 in preferences and sends two local broadcasts with different
 * action names; when the chat activity instance exists, it does nothing.
 */
package com.dalribex.illegal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.illegal.utils.PreferencesManager;

public class ListennerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(KFChatActivity.instance == null){
			PreferencesManager.getInstance(context).saveInt("new_msg", 1);
			//通知界面有新消息
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.illegal.lebao.action.action_new_message_for_service"));
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.legen.lebao.action.action_new_message_for_service"));
			return;
		}
	}

}
