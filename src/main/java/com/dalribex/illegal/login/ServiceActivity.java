/*
 * Shows the registration agreement page in a web view, with a title and a back button that
 * finishes the activity. JavaScript is enabled, the page loads from a fixed address, and page
 * progress drives the loading overlay.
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

public class ServiceActivity extends BaseActivity{
	
	@InjectView(R.id.nav_titil_text)TextView nav_titil_text;
	@InjectView(R.id.nav_back_btn)ImageView nav_back_btn;
	@InjectView(R.id.myweb)WebView myweb;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_servicetext_layout;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		nav_titil_text.setText("注册协议");
		// Looks up the same view that the injected myweb field holds.
		WebView webview = (WebView) findViewById(R.id.myweb);
	    webview.getSettings().setJavaScriptEnabled(true);
	    webview.loadUrl("http://app.vendor.example/activity/service/wzagreement.jsp");
	    webview.setWebChromeClient(new WebChromeClient(){
	    	public void onProgressChanged(WebView view, int newProgress) {
	    		super.onProgressChanged(view, newProgress);
	    		// The overlay is shown on every progress report and hidden only when progress
	    		// reaches 100, so a load that stops short leaves it showing.
	    		showLoadingView(R.string.loading_text);
	    		if (newProgress == 100) {
					hideLoadingView();
				}
	    	};
	    });
	}
}
