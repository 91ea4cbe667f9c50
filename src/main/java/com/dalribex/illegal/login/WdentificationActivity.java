/*
 * Screen with a title, a back button and one action button. After super.onCreate the injected
 * views are used directly. The back button simply finishes. The action button behaves differently
 * depending on Constants.hashLogin(). When it is true, a local broadcast is sent that
 * MainActivity's receiver turns into checking its home tab, and then this screen closes. Otherwise
 * the login screen opens with an upward slide.
 */
package com.dalribex.illegal.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;

public class WdentificationActivity extends BaseActivity {
	@InjectView(R.id.wdentification_button)
	Button wdentification_button;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;

	@Override
	public int getContentViewResId() {
		return R.layout.wdentification_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_titil_text.setText(R.string.user_driver);

		nav_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		wdentification_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a login this screen stays open under LoginMainActivity, so the user
				// returns here after logging in.
				if (Constants.hashLogin()) {
					LocalBroadcastManager.getInstance(WdentificationActivity.this)
							.sendBroadcast(new Intent("com.illegal.lebao.action_WDENTIFICATION"));
					finish();
				} else {
					startActivity(new Intent(WdentificationActivity.this,
							LoginMainActivity.class));
					overridePendingTransition(R.anim.activity_up_in,
							R.anim.activity_up_out);
				}

			}
		});

	}
}
