/*
 * Shows a coupon's web page inside a WebView for a signed-in user. onCreate reads the coupon
 * passed as the "mode" extra and uses its title for the header. It puts the encoded user id into
 * the link's query string and loads the page behind a loading view, which the chrome client hides
 * at full progress. The WebView client keeps navigation inside the view, hands dial links to the
 * dialer and ignores bridge links, while a key listener makes back step through page history
 * first.
 */
package com.dalribex.illegal.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.response.MyDatad;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.MyUtils;
import com.tendcloud.tenddata.TCAgent;

@SuppressLint("SetJavaScriptEnabled")
public class CouponListActivity extends BaseActivity {


    @InjectView(R.id.coupon_web)WebView couponWeb;
    @InjectView(R.id.nav_titil_text)TextView nav_titil_text;
    @InjectView(R.id.nav_back_btn) ImageView nav_back_btn;


    @OnClick(R.id.nav_back_btn)
    public void toBack() {
        finish();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.coupon_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoINLogin userinfo = Constants.getUserInfo();
        TCAgent.onPageStart(this, "couponlist_data");
        // With no signed-in user the page closes at once, before the extra is read.
        if (userinfo == null) {
           finish();
        } else {
            MyDatad coupon  = (MyDatad) getIntent().getSerializableExtra("mode");
            nav_titil_text.setText(coupon.getTitle());
            String url = coupon.getWeb_link();
        	// A coupon without a web link also closes the page.
        	if (url==null||url.length()==0) {
        		finish();
			}else {
				String baseUrl ="";
            	String params = "";
            	// Splits the URL at the first '?', and params keeps the '?'. For example,
            	// "a/b?x=$uid$" gives "a/b" and "?x=$uid$"; a URL without '?' gives empty params.
            	int queryStart = url.indexOf("?") < 0 ? url.length() : url.indexOf("?");
            	baseUrl = url.substring(0, queryStart);
            	params = (url.substring(queryStart, (url.length())));
            	try {
            		showLoadingView(R.string.loading_text);
            		// Only the query part is searched, so a $uid$ placeholder in the path before
            		// the '?' is left as it is; every occurrence in the query is replaced with the
            		// encoded id.
            		params = params.replace("$uid$", MyUtils.encryptBASE64(userinfo.getId().getBytes()));
            		couponWeb.loadUrl(baseUrl+params);
            		couponWeb.getSettings().setJavaScriptEnabled(true);
            		couponWeb.getSettings().setSaveFormData(true);
            		couponWeb.setWebChromeClient(new WebChromeClient() {
            			@Override
            			public void onProgressChanged(WebView view, int newProgress) {
            				// The loading view shown before loading, and again for each in-page
            				// navigation, is hidden only when progress reaches 100.
            				if(newProgress==100){
            					hideLoadingView();
            				}
            			}

            			@Override
            			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            				// Page alerts appear as a native dialog. Returning true tells the
            				// WebView the alert was handled; OK or back then lets the page's script go on.
            				AlertDialog.Builder builder = new AlertDialog.Builder(CouponListActivity.this);
            				builder.setTitle("提示信息").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            					public void onClick(DialogInterface dialogInterface, int which) {
            						result.confirm();
            					}
            				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
            					public void onCancel(DialogInterface dialogInterface) {
            						result.cancel();
            					}
            				});
            				builder.show();
            				return true;
            			}
            		});
            		couponWeb.setOnKeyListener(new View.OnKeyListener() {
            			@Override
            			public boolean onKey(View v, int keyCode, KeyEvent event) {
            				boolean handled = false;
            				// The key event is consumed only for the back key while the WebView
            				// has history; otherwise false lets the activity handle back as usual
            				// and close.
            				if (((keyCode != KeyEvent.KEYCODE_BACK) || (couponWeb == null) || !couponWeb.canGoBack())) {
            				}else {
            					couponWeb.goBack();
            					handled = true;
            				}
            				return handled;
            			}
            		});
            		couponWeb.setWebViewClient(new WebViewClient() {
            			@Override
            			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            				// Any page asking for HTTP authentication is refused instead of
            				// prompting for credentials.
            				handler.cancel();
            			}
            			@Override
            			public boolean shouldOverrideUrlLoading(WebView view, String url) {
            				// Checks are by substring, so any URL containing "tel:" anywhere opens
            				// the dialer with that URL, and one containing "jsbridge:" is dropped.
            				if (url.contains("tel:")) {
            					Intent myIntentDial = new Intent("android.intent.action.DIAL",
            							Uri.parse(url));
            					startActivity(myIntentDial);
            				}else if (url.contains("jsbridge:")) {
            				}else {
            					showLoadingView(R.string.loading_text);
            					view.loadUrl(url);
            				}
            				// Returning true for every URL stops the WebView's own handling;
            				// ordinary links load only through the explicit loadUrl above, inside
            				// this view.
            				return true;
            			}

            		});
				} catch (Exception e) {
				}
        	}
        }
        
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the page tracking started in onCreate under the same "couponlist_data" name.
		TCAgent.onPageEnd(this, "couponlist_data");
	}
}
