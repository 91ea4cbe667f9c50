package com.dalribex.illegal.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalribex.illegal.App;
import com.dalribex.illegal.R;

/**
 * First-run guide. WelcomActivity opens it while the stored guide version is 0; the button stores
 * a non-zero version, so the guide is not shown again, and opens the main screen.
 */
public class GuideActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide_start_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		App.getPreferenceManager().setGuideVersion(getGuideVersion());
		// The data copy and version check already ran in WelcomActivity; only its startup-picture
		// request is left out on this first start.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * The app's version code, or 1 when it is not set, so the stored value is never 0.
	 */
	@SuppressWarnings("deprecation")
	private int getGuideVersion() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (info.versionCode > 0) {
				return info.versionCode;
			}
		} catch (Exception e) {
		}
		return 1;
	}
}
