/*
 * Shows one web page described by the serialized MainButtonItem in the "item" extra, with a title
 * bar, a retry panel for load errors and a bottom popup offering online chat or a phone call.
 * onCreate reads the item, builds the popup, then configures the WebView; init loads the item's
 * link, filling a trailing $uid$ with the Base64 user id. Link taps go through
 * shouldOverrideUrlLoading, which sends dial links to the dialer and other sites outside, and
 * loads the app's own hosts in place. Page script reaches the activity as "android" and calls
 * showServerMobile to open app screens or the popup.
 */
package com.dalribex.illegal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.HttpClientConfig;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.login.CouponActivity;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.MyUtils;
import com.dalribex.illegal.utils.ShareUtils;
import com.dalribex.illegal.utils.Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

/**
 * 通用webview展示界面，内部使用
 */
@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class WebViewActivity extends BaseActivity{
		private  Bitmap favicon;
		@InjectView(R.id.linear_recomm)
		LinearLayout linearRecomm;
		@InjectView(R.id.web_recomment)
		WebView recomWebView;
		@InjectView(R.id.un_nekwork)
		LinearLayout un_nekwork;
		@InjectView(R.id.un_nek)
		LinearLayout un_nek;
		private MainButtonItem recomm;
		private PopupWindow popuwind;
		private View pView;
		private List<DBCarListModel> carInfo;
		@Override
		public int getContentViewResId() {
			return R.layout.activity_webveiw_layout;
		}
		@InjectView(R.id.nav_titil_text)
		TextView titleText;
		private int flags;
		@InjectView(R.id.nav_back_btn)
		ImageView navBack;
		private IWXAPI wxApi;//分享固定参数
		private MainButtonItem item;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			navBack.setOnTouchListener(touch);
			 wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			 wxApi.registerApp("YOUR_WECHAT_APP_ID");
			flags = getIntent().getFlags();
			System.out.println(getCacheDir().getAbsolutePath()+"/icons/");
			  // Opens the WebView icon database in the app's private icons directory so page
			  // favicons can be stored.
			  WebIconDatabase.getInstance().open(getDir("icons",  
			    MODE_PRIVATE).getPath());  
			item =(MainButtonItem) getIntent().getSerializableExtra("item");
			if(item==null){ finish(); return; }// nothing to show: some callers send no item
			init();
			// The popup must exist before page script asks for it; showServerMobile skips the
			// service code while popuwind is null.
			initPopuwind();
			 favicon=recomWebView.getFavicon();
			// 设置可以支持js
			recomWebView.getSettings().setJavaScriptEnabled(true);
			recomWebView.getSettings().setSaveFormData(true);
			recomWebView.setWebChromeClient(new WebChromeClient(){
					@Override
					public void onReceivedIcon(WebView view, Bitmap icon) {
						super.onReceivedIcon(view, icon);
					}
					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						// Hides the loading view that init and shouldOverrideUrlLoading show; a
						// page that never reaches 100 leaves it up.
						if (newProgress == 100)
							hideLoadingView();
					}

					@Override
					public boolean onJsAlert(WebView view, String url,
							String message, JsResult result) {
						return false;
					}

					@Override
					public void onReceivedTitle(WebView view, String title) {
						// The page title fills the bar only when the item has no title of its own;
						// item is non-null here because onCreate finished earlier otherwise.
						if(item==null||item.getTitle()==null){
							titleText.setText(title);
						}
					}
				});
			
			recomWebView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean handled = false;
					// Back closes the whole activity rather than stepping back through the
					// WebView's history.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						finish();
						handled = true;
					}
					return handled;
				}
			});
			// Exposes this activity to page script as window.android; on API 17 and later only
			// methods marked @JavascriptInterface, here both showServerMobile overloads, are
			// callable.
			recomWebView.addJavascriptInterface(this, "android");
			recomWebView.setWebViewClient(new WebViewClient() {
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}
				public void onReceivedHttpAuthRequest(WebView view,HttpAuthHandler handler, String host, String realm) {
					// Pages asking for HTTP authentication are refused instead of prompting the
					// user.
					handler.cancel();
				}

				// Always returns true, so the WebView never follows a link by itself. A URL
				// containing tel: goes to the dialer, one containing jsbridge: is dropped, and one
				// on another host goes to openOutside. Only the rest load here, with the loading
				// view shown.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if(url.contains("tel:")){
						Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(myIntentDial);
					}else if(!url.contains("jsbridge:")&&!openOutside(WebViewActivity.this, url)){
						showLoadingView(R.string.loading_text);
						view.loadUrl(url);
					}
					return true;

				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// Any load error swaps the page for the error panel. Tapping it reruns init,
					// which reloads the item's own link rather than the failing URL. The listener
					// is replaced on each error.
					recomWebView.setVisibility(View.GONE);
					un_nek.setVisibility(View.VISIBLE);
					un_nekwork.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							un_nek.setVisibility(View.GONE);
							recomWebView.setVisibility(View.VISIBLE);
							init();
						}
					});
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});

		}
		private void init(){
			showLoadingView(R.string.loading_text);
			UserInfoINLogin userinfo =Constants. getUserInfo();
			if(item.getTitle()!=null){
				titleText.setText(item.getTitle());
			}
		String url=item.getWebLink();
		if(url!=null){
			// A link ending in $uid$ is split at its first "?" and expects one there. For example
			// page?id=$uid$ gives head page and data ?id=$uid$, whose placeholder becomes the
			// Base64 of the user id. With no logged-in user the placeholder is sent as is.
			if(url.endsWith("$uid$")){
				System.out.println(url+"++++++++");
				String head=url.substring(0, url.indexOf("?"));
				String data=url.substring(url.indexOf("?"),url.length());
				 // If encoding throws, the trace is printed and nothing loads, so the loading view
				 // stays up.
				 try {
					
					 if(userinfo!=null){
						 data=data.replace("$uid$", MyUtils.encryptBASE64(userinfo.getId().getBytes()));	
					 }
					
					 recomWebView.loadUrl(head+data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
					recomWebView.loadUrl(item.getWebLink());
			}
			
		}
	}
	@JavascriptInterface
	/**
	* JS接口：根据code打开对应界面
	* insur代表全险报价 coupon代表优惠券 order代表我的订单 login代表登录 service代表显示客服选择弹窗
	*/
	public void showServerMobile(String code){
		// Runs on the WebView's bridge thread. A null code is ignored, and an unknown code builds
		// an intent without a component, which is never started.
		if(code!=null){
			Intent intent=new Intent();
			// CLEAR_TOP brings an existing instance of the screen in the task forward and removes
			// the activities above it.
			intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP|intent.FLAG_ACTIVITY_NEW_TASK);
			if(code.equals("insur")){
		       intent.setClass(mContext, ParityInsurCompanyActivity.class);
		    }else if(code.equals("coupon")){
		       intent.setClass(mContext, CouponActivity.class);    	   
		    }else if(code.equals("order")){
		       intent.setClass(mContext, UserOrderActivity.class);	
		    }else if(code.equals("login")){
			   intent.setClass(mContext, LoginMainActivity.class);	
			}
			else if(code.equals("service")&&popuwind!=null&&!isFinishing()){
				//打开选择popuwind (the page calls in on its bridge thread; views are touched on the UI thread only)
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pView.startAnimation(AnimationUtils.loadAnimation(WebViewActivity.this, R.anim.activity_translate_in));
						// Anchored to linearRecomm for its window token and shown at the bottom;
						// the slide-in animation runs on the popup's content view.
						popuwind.showAtLocation(linearRecomm, Gravity.BOTTOM, 0, 0);	
					}
				});
			}
			if(intent.getComponent()!=null){
				startActivity(intent);
			}
		}
	}
	/**
	 * 分享给好友
	 */
	public void sharefriend(final MainButtonItem item){
		// The poster is fetched on a new thread, and the share request is sent from that thread
		// with the item's title, intro, poster and web link.
		new Thread(){
			public void run() {
				Bitmap poster = Util.GetLocalOrNetBitmap(item.getPosterLink());
				ShareUtils.sendReq(wxApi,WebViewActivity.this,item.getTitle(),item.getIntro(),poster,"YOUR_WECHAT_APP_ID",item.getWebLink());
			};		
		}.start();
	}
	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		finish();
	}
	// Inflates the popup content once and reuses it, but creates a new PopupWindow on each call.
	// Every choice, and a tap on the background view itself, dismisses the popup and clears the
	// animation that showServerMobile started.
	public void initPopuwind() {
		if (pView==null)
			pView = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.activity_service_popuwind_layout, null);

		popuwind = new PopupWindow(pView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
		// 在线客服
		LinearLayout onLine = (LinearLayout) pView.findViewById(R.id.on_line_linear);
		onLine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				startChat();
			}
		});
		LinearLayout service = (LinearLayout) pView.findViewById(R.id.service_phone_linear);
		service.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		LinearLayout cancelLinear = (LinearLayout) pView.findViewById(R.id.cancel_lin);
		cancelLinear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
			}
		});
		pView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
			}
		});
		popuwind.setContentView(pView);
		// A background drawable, even an empty one, is what lets outside touches dismiss the popup
		// on older Android versions.
		popuwind.setBackgroundDrawable(new BitmapDrawable());
		popuwind.setOutsideTouchable(true);
		popuwind.setFocusable(false);
	}
	private void startChat(){
		setTag();
		  KFAPIs.startChat(this,"lebaochexian",getResources().getString(R.string.customer_service_text), null, false, 0, null , null,false,false,null);
	}
	/** 设置在线客服  用户信息*/
	public void setTag(){
		UserInfoINLogin user = Constants.getUserInfo();
		if (user != null) {
			KFAPIs.setTagNickname(user.getNickName()+"("+ user.getId()+")", this);
			String sex=null;
			if(user.getSex()!=null&&user.getSex().equals("0")){
				sex="男";			
			}else{
				sex="女";
			}
			KFAPIs.setTagSex(sex, this);
			KFAPIs.setTagCity(user.getCity(), this);
		}
	}
	@JavascriptInterface
	@Deprecated
	/**
	 * 过期
	 * js调用：未登录跳转登录，已登录时按车辆列表跳转我的车辆或添加车辆
	 */
	public void showServerMobile() {
		Intent intent = new Intent();
		// Reads the local car table with the newest CarSysID first. A logged-out user gets the
		// login screen with flag 1 and a slide-up transition. A logged-in user with cars gets
		// MainActivity on my_car, and one with no cars gets AddCarActivity. A null list opens
		// nothing.
		carInfo = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
		if (!Constants.hashLogin()) {
			intent.setClass(this, LoginMainActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
		}else if (Constants.hashLogin() && carInfo != null && carInfo.size() != 0) {
			intent.setClass(this, MainActivity.class);
			intent.putExtra("key", "my_car");
			intent.putExtra("flag", 1);
			startActivity(intent);
		}else if (Constants.hashLogin() && carInfo != null && carInfo.size() == 0) {
			intent.setClass(this, AddCarActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * A link to another site opens in the browser, so that only the app's own pages (its
	 * configured hosts) load in a page with the js interface. Gives true when the link left.
	 */
	static boolean openOutside(Activity activity, String url){
		// Compares the link's host, ignoring case, with the hosts of the three configured base
		// URLs. A link without a host, such as about:blank, never matches and is sent out. Even
		// when no app can open it the result is true, so the WebView does not load it.
		Uri uri = Uri.parse(url);
		for(String own : new String[] { HttpClientConfig.BASE_URL, HttpClientConfig.WX_BASE_URL, HttpClientConfig.BASE_IMAGE_URL }){
			if(uri.getHost()!=null&&uri.getHost().equalsIgnoreCase(Uri.parse(own).getHost())){
				return false;
			}
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			// no application can open this link
		}
		return true;
	}
	// Creates the directory and any missing parents, then returns path unchanged whether or not
	// creation succeeded.
	public static String getDirs(String path){
		File file =new File(path);
		if(!file.exists()){
			file.mkdirs();
		}
		return path;
		
	}
}
