/*
 * Shows a web page delivered by a push message. onCreate reads a PushCustomModel extra named
 * baiduPushMode, goes to MainActivity when it is absent, and otherwise loads the model's URL into
 * the embedded WebView, replacing a trailing $apptype$ or $apptye$ placeholder with 2 first. The
 * web clients hide the loading view at full progress, keep followed links inside the WebView, send
 * tel: links to the dialer and cancel HTTP auth. Both the toolbar back button and the Back key
 * step back through WebView history first and call goHome only when none is left.
 */
package com.dalribex.illegal.baidupush;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.main.MainActivity;

/**
 * 描述：推送打开的界面<br>
 * 
 */

@SuppressLint("SetJavaScriptEnabled")
public class BaiduPushCallWebViewActivity extends BaseActivity {

	/**
	 * onCreate uses these views right after super.onCreate returns, so the code relies on them
	 * being bound by then.
	 */
	@InjectView(R.id.nav_titil_text)
	TextView title;
	@InjectView(R.id.nav_back_btn)
	ImageView navBack;
	@InjectView(R.id.web_recomment)
	WebView recomWebView;
	@InjectView(R.id.linear_recomm)
	LinearLayout linearRecomm;


	@OnClick({R.id.nav_back_btn})
	public void toBack(){



			// The null check covers a tap before the WebView is bound; with history the WebView
			// goes back one page, otherwise the activity leaves for the main screen.
			if (recomWebView!=null && recomWebView.canGoBack()) {
				recomWebView.goBack();
				//有返回列表，点击返回键返回上一级界面
			} else {
				//点击返回键，跳转到主界面
				goHome();
			}


	}

	@Override
	public int getContentViewResId() {
		// Layout that holds the four views the injector binds.
		return  R.layout.activity_recomment_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取推送传递过来的信息
		PushCustomModel pushMode = (PushCustomModel) getIntent().getSerializableExtra("baiduPushMode");
		// With no push model there is nothing to show, so the main screen opens, this activity
		// finishes and none of the WebView setup runs.
		if(pushMode == null){
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
		}else{
			title.setText(pushMode.getTitle());
			navBack.setOnTouchListener(touch);

            String urlVeb=pushMode.getUrl();

            if (urlVeb.endsWith("$apptype$")) {
                String prefixUrl = urlVeb.substring(0, urlVeb.indexOf("?"));
                String subfixUrl = urlVeb.substring(urlVeb.indexOf("?"), urlVeb.length());
                try {
                    subfixUrl = subfixUrl.replace("$apptype$", "2");
                    recomWebView.loadUrl(prefixUrl + subfixUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (urlVeb.endsWith("$apptye$")) {
                // Same handling for the $apptye$ spelling of the placeholder.
                String prefixUrl = urlVeb.substring(0, urlVeb.indexOf("?"));
                String subfixUrl = urlVeb.substring(urlVeb.indexOf("?"), urlVeb.length());
                try {
                    subfixUrl = subfixUrl.replace("$apptye$", "2");
                    recomWebView.loadUrl(prefixUrl + subfixUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                // Any other URL is loaded unchanged.
                recomWebView.loadUrl(pushMode.getUrl());
            }


            recomWebView.getSettings().setJavaScriptEnabled(true);
			recomWebView.getSettings().setSaveFormData(true);
			recomWebView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// The loading view is hidden once the page reports 100;
					// shouldOverrideUrlLoading shows it again for each link it follows.
					if (newProgress == 100) {
						hideLoadingView();
					}
				}
				@Override
				public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
					// Returning false leaves the alert to the WebView's default handling.
					return false;
				}
				@Override
				public void onReceivedTitle(WebView mView, String title) {
					// pushMode is never null inside this branch, so the page's own title replaces
					// the toolbar text only when the push carried no title.
					if(pushMode == null || pushMode.getTitle()==null){
						BaiduPushCallWebViewActivity.this.title.setText(title);
					}
				}
			});
			recomWebView.setWebViewClient(new WebViewClient(){
				@Override
				public void onReceivedHttpAuthRequest(WebView view,
						HttpAuthHandler handler, String host, String realm) {
					// Every HTTP auth challenge is cancelled, so pages that require it do not
					// load.
					handler.cancel();
				};
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					//没有tel，继续在内嵌web中打开，有tel内嵌web打不开，外弹出电话
					if (url.contains("tel:")) {
						// A URL containing tel: anywhere opens the dialer with the number filled
						// in rather than placing the call.
						Intent myIntentDial = new Intent(Intent.ACTION_DIAL,
								Uri.parse(url));
						startActivity(myIntentDial);
					}
					else if (url.contains("jsbridge:")) {
					}else{
						// jsbridge: URLs fall through with no action; all others show the loading
						// view and load in this same WebView. Returning true in every case keeps
						// the WebView from navigating on its own.
						showLoadingView(R.string.loading_text);
						view.loadUrl(url);
					}
					return true;
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true when Back is used to move through WebView history, so that key press counts
		// as consumed.
		boolean result=true;

		// 按返回键，有返回列表，返回上一级界面
		if(keyCode==KeyEvent.KEYCODE_BACK && recomWebView!=null && recomWebView.canGoBack()){
			recomWebView.goBack();
		}else{
			// With no history left, Back opens the main screen before the key gets default
			// handling; other keys get only the default handling.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				goHome();
			}
			result = super.onKeyDown(keyCode, event);

		}
		return result;
	}

	/**
	 * 跳转到主界面
	 *
	 * */
	private void goHome() {
		// Finishing after starting MainActivity removes this screen from the back stack, so Back
		// on the main screen does not return here.
		Intent intent = new Intent();
		intent.setClass(BaiduPushCallWebViewActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

}
