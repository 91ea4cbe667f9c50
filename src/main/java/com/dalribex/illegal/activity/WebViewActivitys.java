/*
 * Shows one MessItem's web link in a WebView, with a title bar, a share button and a
 * customer-service popup. onCreate takes the item from the intent, calls init to fill placeholders
 * in the link and load it, builds the popup with initPopuwind, then sets up the WebView's clients,
 * back-key handling and a JavaScript bridge named android. Page scripts call showServerMobile
 * through that bridge to open other screens or the popup. The share button runs sharefriend on a
 * background thread to send the link through WeChat. The fields item, wxApi, popuwind and pView
 * are set in onCreate and read later by init, sharefriend, the bridge and the click handlers.
 */
package com.dalribex.illegal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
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
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.MessItem;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.login.CouponActivity;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.MyUtils;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.ShareUtils;
import com.dalribex.illegal.utils.Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

/**
 * Silences lint for enabling JavaScript in onCreate and for inflating the popup layout with a null
 * parent in initPopuwind.
 */
@SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
public class WebViewActivitys extends BaseActivity {

    @InjectView(R.id.nav_back_btn)
    ImageView navBack;
    /**
     * 头部屏幕标题
     */
    @InjectView(R.id.nav_titil_text)
    TextView titleText;
    @InjectView(R.id.linear_recomm)
    LinearLayout linearRecomm;
    @InjectView(R.id.share_text)
    TextView share_text;
    @InjectView(R.id.un_nek)
    LinearLayout un_nek;

    @InjectView(R.id.friend_share)
    LinearLayout friend_share;
    /**
     * 推荐网页试图
     */
    @InjectView(R.id.web_recomment)
    WebView recomWebView;
    /**
     * 无网络时提示框
     */
    @InjectView(R.id.un_nekwork)
    LinearLayout un_nekwork;


    /**
     * 网页图标
     */
    private Bitmap favicon;
    /**
     * 微信分享
     */
    private IWXAPI wxApi;

    @InjectView(R.id.lin_share)
    LinearLayout lin_share;

    // Filled only by the no-argument showServerMobile, from the Car_list query.
    private List<DBCarListModel> carInfo;

    // Created by initPopuwind. The bridge's service code checks it for null before showing it.
    private PopupWindow popuwind;

    private View pView;

    private MessItem item;

    // Raw intent flags, compared with 3 to decide whether friend_share is shown.
    private int flags;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_webveiws_layout;
    }

    // Steps back in the WebView's history when there is an earlier page, and closes the activity
    // only when there is none.
    @OnClick({R.id.nav_back_btn})
    public void toBack() {
        if (recomWebView != null && recomWebView.canGoBack()) {
            recomWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 判断目录是否存在，不存在则新建
     *
     * @return 传入的路径
     */
    public static String getDirs(String paths) {
        // Creates the directory and any missing parents. The mkdirs result is not checked, so the
        // path is returned whether or not creation worked.
        File dir = new File(paths);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navBack.setOnTouchListener(touch);
        // The same app id string is used here, in registerApp and in both ShareUtils.sendReq
        // calls.
        wxApi = WXAPIFactory.createWXAPI(WebViewActivitys.this,
                "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        flags = getIntent().getFlags();
        // Only the value 3 shows friend_share. Any other value hides it, including 0 when the
        // caller set no flags.
        if (flags == 3) {
        	friend_share.setVisibility(View.VISIBLE);
		}else {
			friend_share.setVisibility(View.GONE);
		}
        
        // Opens the page-icon store in the app-private icons directory.
        WebIconDatabase.getInstance().open(getDir("icons", Context.MODE_PRIVATE).getPath());
        // This must be set before init runs, because init reads the title and link with no null
        // check on item.
        item = (MessItem) getIntent().getSerializableExtra("item");
        init();
        initPopuwind();
        lin_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks the network first, then whether WeChat is installed and supports the API,
                // so each failure gets its own toast before sharefriend is reached.
                if (!NetworkUtil.isNetworkConnected(WebViewActivitys.this)) {
                    showToast("当前网络不可用");
                } else {
                    if (wxApi.isWXAppInstalled()
                            && wxApi.isWXAppSupportAPI()) {

                        sharefriend(item);
                    } else {
                        showToast("您好！您未安装微信，暂不能分享，请安装后重新分享~");
                    }
                }
            }
        });
        favicon = recomWebView.getFavicon();
        recomWebView.getSettings().setJavaScriptEnabled(true);
        recomWebView.getSettings().setSaveFormData(true);
        // Cached copies are used even when expired; the network is used only when nothing is
        // cached.
        recomWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        recomWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading view shown by init or shouldOverrideUrlLoading is hidden only when
                // progress reaches 100.
                if (newProgress == 100) {
                    hideLoadingView();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {

                // Returning false leaves the alert to the WebView's default handling.
                return false;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title fills the header only when the item has no title, so the title
                // init set from the item is kept.
                if (item == null || item.getTitle() == null) {
                    titleText.setText(title);
                }
            }

        });
        recomWebView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only when the WebView had history to pop. Otherwise it
                // falls through to the activity.
                boolean isBack = false;
                // 是否从history中回退。
                if ((keyCode == KeyEvent.KEYCODE_BACK) && recomWebView != null
                        && recomWebView.canGoBack()) {
                    // 回退到上页。
                    recomWebView.goBack();
                    isBack = true;
                }
                return isBack;
            }
        });
        // Exposes this activity to page script as window.android. Only the two showServerMobile
        // overloads carry @JavascriptInterface, so only they can be called.
        recomWebView.addJavascriptInterface(this, "android");
        recomWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                                                  HttpAuthHandler handler, String host, String realm) {
                // Cancels every HTTP auth challenge, so protected pages fail instead of asking for
                // credentials.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing tel: opens the dialer, for example tel:123 becomes a DIAL
                // intent. A URL containing jsbridge:, or one for which WebViewActivity.openOutside
                // returns true, is not loaded here. Every other URL loads in this view behind the
                // loading view. Returning true means the WebView never loads the URL by itself.
                if (url.contains("tel:")) {
                    Intent myIntentDial = new Intent(
                            "android.intent.action.DIAL", Uri.parse(url));
                    startActivity(myIntentDial);

                } else if (!url.contains("jsbridge:") && !WebViewActivity.openOutside(WebViewActivitys.this, url)) {

                    showLoadingView(R.string.loading_text);
                    view.loadUrl(url);
                }
                return true;
            }

            // 加载网页错误
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Replaces the WebView with the no-network panel. Tapping un_nekwork restores the
                // WebView and reruns init, which reloads the item's link rather than the failing
                // URL.
                recomWebView.setVisibility(View.GONE);
                un_nek.setVisibility(View.VISIBLE);

                un_nekwork.setOnClickListener(new OnClickListener() {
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

    // Needs item to be non-null. When the link ends with a placeholder, it is split at the first
    // ?, and the placeholder is replaced only in the query part. $uid$ becomes the Base64 of the
    // logged-in user's id, and stays as is when no one is logged in. $apptype$ and $apptye$ both
    // become 2. For example, a link ending ?t=$apptype$ loads as ?t=2. Other links load unchanged.
    // A null link loads nothing and leaves the loading view showing.
    private void init() {
        showLoadingView(R.string.loading_text);
        UserInfoINLogin userinfo = Constants.getUserInfo();
        if (item.getTitle() != null) {
            titleText.setText(item.getTitle());
        }
        String url = item.getWebLink();
        if (url != null) {
            if (url.endsWith("$uid$")) {
                String baseUrl = url.substring(0, url.indexOf("?"));
                String params = url.substring(url.indexOf("?"), url.length());
                try {
                    if (userinfo != null) {
                        String id = MyUtils.encryptBASE64(userinfo.getId()
                                .getBytes());
                        params = params.replace("$uid$", id);
                    }

                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.endsWith("$apptype$")) {
                String baseUrl = url.substring(0, url.indexOf("?"));
                String params = url.substring(url.indexOf("?"), url.length());
                try {
                    params = params.replace("$apptype$", "2");

                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.endsWith("$apptye$")) {
                String baseUrl = url.substring(0, url.indexOf("?"));
                String params = url.substring(url.indexOf("?"), url.length());
                try {
                    params = params.replace("$apptye$", "2");

                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                recomWebView.loadUrl(item.getWebLink());
            }

        }
    }

    // Page script passes a code. insur, coupon, order and login each open a screen in a new task,
    // clearing any copy of it above in the stack. service shows the popup instead. null or any
    // other code does nothing.
    @JavascriptInterface
    public void showServerMobile(String code) {
        if (code == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (code.equals("insur")) {
            intent.setClass(mContext, ParityInsurCompanyActivity.class);
        } else if (code.equals("coupon")) {
            intent.setClass(mContext, CouponActivity.class);
        } else if (code.equals("order")) {
            intent.setClass(mContext, UserOrderActivity.class);
        } else if (code.equals("login")) {
            intent.setClass(mContext, LoginMainActivity.class);
        } else if (code.equals("service") && popuwind != null && !isFinishing()) {
            // The page calls in on its bridge thread; views are touched on the UI thread only.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pView.startAnimation(AnimationUtils.loadAnimation(WebViewActivitys.this,
                            R.anim.activity_translate_in));
                    popuwind.showAtLocation(linearRecomm, Gravity.BOTTOM, 0,
                            0);
                }
            });
        }
        // Only the four screen codes set a component, so service and unknown codes start no
        // activity here.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * 触发连接分享
     *
     * @param item 要分享的内容
     */
    public void sharefriend(final MessItem item) {
        // Runs on a new thread because the share image may be fetched over the network. The
        // placeholder rules are the same as in init, except that $apptype$ and $apptye$ become b
        // and $uid$ is not replaced. The image comes from shareImg, or from posterLink when
        // shareImg is null or empty. The title is shareTitle, or the item's title when shareTitle
        // is null or empty.
        new Thread() {
            private String shareUrl;
            private Bitmap shareBitmap;

            public void run() {
                String url = item.getWebLink();
                if (url.endsWith("$apptype$")) {
                    String baseUrl = url.substring(0, url.indexOf("?"));
                    String params = url
                            .substring(url.indexOf("?"), url.length());

                    params = params.replace("$apptype$", "b");

                    shareUrl = baseUrl + params;

                } else if (url.endsWith("$apptye$")) {
                    String baseUrl = url.substring(0, url.indexOf("?"));
                    String params = url
                            .substring(url.indexOf("?"), url.length());

                    params = params.replace("$apptye$", "b");
                    shareUrl = baseUrl + params;


                } else {
                    shareUrl = item.getWebLink();
                }

                if (item.getShareImg() != null && !item.getShareImg().equals("")) {

                    shareBitmap = Util.GetLocalOrNetBitmap(item
                            .getShareImg());
                } else {

                    shareBitmap = Util.GetLocalOrNetBitmap(item
                            .getPosterLink());
                }

                if (item.getShareTitle() != null && !item.getShareTitle().equals("")) {
                    ShareUtils.sendReq(wxApi,
                            WebViewActivitys.this, item.getShareTitle(),
                            item.getShareDesc(), shareBitmap,
                            "YOUR_WECHAT_APP_ID", shareUrl);
                } else {
                    ShareUtils.sendReq(wxApi,
                            WebViewActivitys.this, item.getTitle(),
                            item.getShareDesc(), shareBitmap,
                            "YOUR_WECHAT_APP_ID", shareUrl);
                }
            }

        }.start();

    }

    /**
     * 初始化pop
     */
    public void initPopuwind() {
        // pView is inflated only on the first call and reused after that, while each call builds a
        // new PopupWindow and rewires its listeners.
        if (pView == null) {
            pView = LayoutInflater.from(this).inflate(
                    R.layout.activity_service_popuwind_layout, null);
        }

        popuwind = new PopupWindow(pView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, false);

        LinearLayout onLine = (LinearLayout) pView
                .findViewById(R.id.on_line_linear);

        // The online row closes the popup, clears the entry animation started by the bridge, and
        // opens the chat.
        onLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                startChat();
            }
        });

        LinearLayout service = (LinearLayout) pView
                .findViewById(R.id.service_phone_linear);

        service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + "4001234567"));
                startActivity(intent);
            }
        });

        LinearLayout cancelLinear = (LinearLayout) pView
                .findViewById(R.id.cancel_lin);

        cancelLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
            }
        });

        // Tapping the full-screen popup's own background also dismisses it.
        pView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();

            }
        });

        popuwind.setContentView(pView);
        // Gives the window a background drawable and lets outside touches reach it. Because it is
        // not focusable, key events stay with the activity.
        popuwind.setBackgroundDrawable(new BitmapDrawable());
        popuwind.setOutsideTouchable(true);
        popuwind.setFocusable(false);

    }

    // Routes by login state and saved cars. A user who is not logged in gets the login screen with
    // flag 1 and a slide-up transition. A logged-in user with at least one Car_list row gets
    // MainActivity on my_car. A logged-in user with an empty list gets AddCarActivity. When the
    // user is logged in but carInfo is null, nothing starts.
    @SuppressWarnings("deprecation")
    @Deprecated
    @JavascriptInterface
    public void showServerMobile() {
        Intent intent = new Intent();
        carInfo = CookieDBManager.getInstance().getCarInfo(
                "select * from  Car_list  order by  CarSysID  desc", null);

        if (!Constants.hashLogin()) {
            intent.setClass(this, LoginMainActivity.class);

            intent.putExtra("flag", 1);

            startActivity(intent);
            overridePendingTransition(R.anim.activity_up_in,
                    R.anim.activity_up_out);
        } else if (Constants.hashLogin() && carInfo != null
                && carInfo.size() != 0) {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("key", "my_car");
            intent.putExtra("flag", 1);
            startActivity(intent);

        } else if (Constants.hashLogin() && carInfo != null
                && carInfo.size() == 0) {
            intent.setClass(this, AddCarActivity.class);
            startActivity(intent);

        }
    }

    // 打开在线客服
    private void startChat() {
        // setTag runs first so the chat session carries the user's nickname, sex and city.
        setTag();
        KFAPIs.startChat(WebViewActivitys.this, "lebaochexian", getResources()
                        .getString(R.string.customer_service_text), null, false, 0, null,
                null, false, false, null);
    }

    // 写入key 标示用户
    public void setTag() {
        String sex;
        UserInfoINLogin user = Constants.getUserInfo();
        // No tags are written when no user is logged in.
        if (user != null) {
            // The nickname is sent as name(id); for example, nickname A with id 42 becomes A(42).
            KFAPIs.setTagNickname(
                    user.getNickName() + "(" + user.getId() + ")", this);
            // Only the value 0 maps to 男; null or any other value maps to 女.
            if (user.getSex() != null && user.getSex().equals("0")) {
                sex = "男";
            } else {
                sex = "女";
            }

            KFAPIs.setTagSex(sex, this);
            KFAPIs.setTagCity(user.getCity(), this);
        }
    }

}
