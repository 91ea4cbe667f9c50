/*
 * Shows a web help page beneath a title bar. The injected fields are used right after
 * super.onCreate, so they must already be bound by then. onCreate sets the title, enables
 * JavaScript, shows a loading view and starts loading the page. The chrome client hides the
 * loading view when progress reaches 100. The back button finishes the activity.
 */
package com.dalribex.illegal.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;

public class VerifyActivity extends BaseActivity {
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.myweb_view)
	WebView myweb_view;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_verify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_titil_text.setText(getResources().getString(R.string.uesr_probom));

		// Looks up the same view that is injected into myweb_view, so both references point to one
		// WebView.
		WebView webView = (WebView) findViewById(R.id.myweb_view);
		webView.getSettings().setJavaScriptEnabled(true);// 启用js脚本
		showLoadingView(R.string.loading_text);

		webView.loadUrl("http://app.helpdesk.example/static/app/help.jsp");

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);
				// Progress runs from 0 to 100, so the loading view stays up until the page reports
				// that it has fully loaded.
				if (newProgress == 100) {
					hideLoadingView();
				}

			}
		});
		nav_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}
}
