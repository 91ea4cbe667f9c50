/*
 * Full-screen splash screen. It reads a comma-separated startup string from the WelcomResponse
 * passed in the extras, shows the image named by entry 0, and after entry 4 seconds moves on to
 * MainActivity. Tapping the image opens AdvertisementActivity with the same response instead.
 * Tapping the button runs the same runnable immediately. The navigated flag is shared by the image
 * handler and the runnable, so only the first of them starts a screen. onDestroy removes any
 * pending run.
 */
package com.dalribex.illegal.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalribex.illegal.R;
import com.dalribex.illegal.http.response.WelcomResponse;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WelcomChange extends Activity {
	private LinearLayout wbutton;
	private ImageView imagsview;
	private BasePerferencesManager basePerferencesManager;
	private WelcomResponse welcoms;
	private Handler handler = new Handler();
	private boolean navigated;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcomchange);

		navigated = false;

		Intent intent = this.getIntent();

		// Requires extras holding a WelcomResponse under "welcomch"; if the intent has no extras,
		// getExtras returns null and this line throws.
		welcoms = (WelcomResponse) intent.getExtras().getSerializable(
				"welcomch");

		imagsview = (ImageView) findViewById(R.id.welcomchan);
		wbutton = (LinearLayout) findViewById(R.id.welcombutton);
		// Needs at least five entries: for example, "img,b,c,d,3" shows img and waits 3 × 1000 =
		// 3000 ms. With fewer entries, the delay lookup throws.
		String[] split = welcoms.getData().getStartupUrl().split(",");
		// 显示图片
		ImageLoader.getInstance().displayImage(split[0], imagsview);

		imagsview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				navigated = true;

				Bundle bundle = new Bundle();
				bundle.putSerializable("welcomchs", welcoms);

				Intent intent = new Intent(WelcomChange.this,
						AdvertisementActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});

		wbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A zero delay still goes through the handler, so the navigated check in the
				// runnable decides whether to navigate.
				handler.postDelayed(welcomRunnable, 0);
			}
		});

		ImageLoader.getInstance().displayImage(split[0], imagsview);
		// Converts entry 4 from seconds to milliseconds; a non-numeric entry makes parseInt throw.
		handler.postDelayed(welcomRunnable, Integer.parseInt(split[4]) * 1000);
	}

	private Runnable welcomRunnable = new Runnable() {

		@Override
		public void run() {
			// Once the image tap or an earlier run has set navigated, later timer or button runs
			// do nothing.
			if (navigated != true) {
				navigated = true;
				Intent intent = new Intent(WelcomChange.this,
						MainActivity.class);
				WelcomChange.this.startActivity(intent);
				WelcomChange.this.finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(welcomRunnable);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes straight to MainActivity without checking navigated; the pending runnable is
		// then removed in onDestroy.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(WelcomChange.this, MainActivity.class);
			WelcomChange.this.startActivity(intent);
			WelcomChange.this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
