/*
 * Loads the web page of the MainPageItemModel passed in the "recomment" extra into a WebView and
 * shows a loading view until the page finishes. Before loading, the $uid$ placeholder in the link
 * is replaced with the logged-in user's id, or with "0" when there is no user, after passing it
 * through MyUtils.encryptBASE64. The back key and the back button step back through the web
 * history before finishing. Page scripts can call showServerMobile through the bridge named
 * android.
 */
package com.dalribex.illegal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.MainPageItemModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.MyUtils;

import java.util.List;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class RecommentActivity extends BaseActivity {

	@InjectView(R.id.web_recomment) 
	WebView recomWebView;

	@InjectView(R.id.nav_titil_text)
	TextView titleText;


	@InjectView(R.id.nav_back_btn)
	ImageView navBack;

	@InjectView(R.id.linear_recomm)
	LinearLayout linearRecomm;
    // Read again from Car_list on each showServerMobile call.
    private List<DBCarListModel> carInfo;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_recomment_layout;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navBack.setOnTouchListener(touch);
		// With no such extra, no title, page or WebView listener is set.
		final MainPageItemModel recomm = (MainPageItemModel) getIntent().getSerializableExtra("recomment");
		if(recomm!=null){
			titleText.setText(recomm.getTitle());
			UserInfoINLogin userInfo = Constants.getUserInfo();
			try {
				// An id of "0" counts as no user, so both branches then substitute the same value.
				if(userInfo!=null && userInfo.getId()!=null && !userInfo.getId().equals("0")){
					String id = MyUtils.encryptBASE64(userInfo.getId().getBytes());
					recomm.setWebLink(recomm.getWebLink().replace("$uid$", id));
				}else{
					recomm.setWebLink(recomm.getWebLink().replace("$uid$",MyUtils.encryptBASE64("0".getBytes())));
				}
			} catch (Exception e) {
			}
			showLoadingView(R.string.loading_text);
			recomWebView.loadUrl(recomm.getWebLink());
			recomWebView.getSettings().setJavaScriptEnabled(true);
			recomWebView.getSettings().setSaveFormData(true);
			recomWebView.setWebChromeClient(new WebChromeClient(){
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					if(newProgress == 100){
						hideLoadingView();
					}
				}
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						JsResult result) {
					return false;
				}
				@Override
				public void onReceivedTitle(WebView view, String title) {
					// recomm is never null here, so the page's title is used only when the item
					// has no title.
					if(recomm == null || recomm.getTitle() == null ){
					   titleText.setText(title);
					}
				}
			});
			recomWebView.setOnKeyListener(new View.OnKeyListener() { 

				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled =false; 
					// Back is consumed only while the WebView has history; otherwise the activity
					// handles it as usual.
					if (keyCode == KeyEvent.KEYCODE_BACK && recomWebView != null && recomWebView.canGoBack()) { 
						recomWebView.goBack();//goBack()表示返回WebView的上一页面 
						handled=true; 
					} 
					return handled; 
				} 
			}); 
			// Page scripts see this activity as the object android; on API 17 and above, only
			// methods marked JavascriptInterface can be called from them.
			recomWebView.addJavascriptInterface(this, "android");
			recomWebView.setWebViewClient(new WebViewClient() { 

				@Override 
				public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, 
						String host, String realm) { 
					handler.cancel(); // Android 默认的处理方式 
				} 
				@Override 
				public boolean shouldOverrideUrlLoading(WebView view, String url) { 
					// Every URL is claimed by returning true: tel: links open the dialer,
					// jsbridge: links do nothing, and any other link loads here unless
					// WebViewActivity.openOutside takes it.
					if(url.contains("tel:")){
						Intent myIntentDial = new Intent("android.intent.action.DIAL", Uri.parse(url));
						startActivity(myIntentDial);
					}else if(url.contains("jsbridge:")){ 
					  
					}else if(!WebViewActivity.openOutside(RecommentActivity.this, url)){
						showLoadingView(R.string.loading_text);
						view.loadUrl(url);
					}
					return true; 
				} 
			}); 

		}
	}
	
	// Called from page JavaScript on a WebView thread, not the UI thread. No login opens the login
	// screen. Logged in with stored cars opens IllegalActivity with the car of highest CarSysID.
	// Logged in with no cars opens AddCarActivity. A null car list does nothing.
	@JavascriptInterface  
	public void showServerMobile() { 
		carInfo = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
		if(!Constants.hashLogin()){
			Intent loginIntent = new Intent(RecommentActivity.this,LoginMainActivity.class);
			loginIntent.setFlags(1);
			startActivity(loginIntent);
			overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
		}else if(Constants.hashLogin() && carInfo!=null && carInfo.size() !=0){
			Intent intent = new Intent(this,IllegalActivity.class);
        	intent.putExtra("request", carInfo.get(0));
        	intent.setFlags(1);
        	startActivity(intent);
		}else if(Constants.hashLogin() && carInfo!=null && carInfo.size() == 0){
			Intent intent = new Intent(this,AddCarActivity.class);
        	startActivity(intent);
		}
		
	} 

	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		// Like the back key, the button walks back through the web history and finishes only when
		// none is left.
		if(recomWebView!=null && recomWebView.canGoBack()){
			recomWebView.goBack();
		}else{
            finish();
		}
	}
}
