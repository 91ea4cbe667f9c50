/*
 * Stand-in for the appkefu customer-service chat screen: a plain Activity that shows the chat
 * title, the workgroup and the visitor's nickname. instance is the open screen, null when none is
 * open.
 */
package com.appkefu.lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.appkefu.lib.interfaces.KFAPIs;

public class KFChatActivity extends Activity {

	public static final String EXTRA_WORKGROUP = "appkefu_workgroup";
	public static final String EXTRA_TITLE = "appkefu_title";

	public static KFChatActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		String workgroup = getIntent().getStringExtra(EXTRA_WORKGROUP);
		if (title != null) {
			setTitle(title);
		}
		String nickname = KFAPIs.getTag("nickname");
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText((title != null ? title : "") + "\n" + (workgroup != null ? workgroup : "")
				+ (nickname != null ? "\n" + nickname : ""));
		setContentView(text);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
