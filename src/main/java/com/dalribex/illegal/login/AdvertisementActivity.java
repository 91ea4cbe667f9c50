/*
 * Shows a promotional web page named by startup data passed in the Intent, and leaves to
 * MainActivity. onCreate builds the service popup, splits the startup string, sets the title and
 * loads the page in a JavaScript-enabled WebView. The WebView keeps same-host links inside itself
 * and hands other links to outside apps. Page script calls showServerMobile through the "android"
 * bridge, which opens an activity or shows the popup. The popup rows start a KFAPIs chat after
 * tagging the logged-in user, open the dialer, or just close it; the nav button and the back key
 * both go to MainActivity and finish.
 */
package com.dalribex.illegal.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.WelcomResponse;
import com.dalribex.illegal.main.MainActivity;
import com.tendcloud.tenddata.TCAgent;

@SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
public class AdvertisementActivity extends BaseActivity {
    @InjectView(R.id.advertweb_view)
    WebView advertweb_view;
    @InjectView(R.id.nav_back_btn)
    ImageView nav_back_btn;
    @InjectView(R.id.rement)
    LinearLayout rement;
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    // Inflated once by initPopuwind and reused as the popup's content.
    private View pView;
    // Set by initPopuwind and read by the click handlers and by showServerMobile.
    private PopupWindow popuwind;

    @Override
    public int getContentViewResId() {
        return R.layout.advertisem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the onPageEnd call in onDestroy under the same page name.
        TCAgent.onPageStart(this, "advertisement_data");
        // Runs before addJavascriptInterface, so the popup exists by the time page script can ask
        // for it.
        initPopuwind();
        Intent intent = getIntent();
        // Expects the extras to hold a WelcomResponse under "welcomchs"; without it this line
        // fails with an exception.
        WelcomResponse welcoms = (WelcomResponse) intent.getExtras().getSerializable("welcomchs");
        String[] split = welcoms.getData().getStartupUrl().split(",");
        nav_titil_text.setText(split[3]);
        // Same view that ButterKnife bound to advertweb_view; the rest of onCreate configures it
        // through this local reference.
        WebView webView = (WebView) findViewById(R.id.advertweb_view);
        webView.loadUrl(split[2]);
        // Host of the first page, compared case-insensitively on every later navigation. When the
        // URL has no host it is null, and every link is then sent outside.
        final String startHost = Uri.parse(split[2]).getHost();
        WebSettings wSet = webView.getSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (startHost != null && startHost.equalsIgnoreCase(uri.getHost())) {
                    return false;
                }
                // Other hosts go to any app that handles ACTION_VIEW. Returning true stops the
                // WebView from loading them, even when no app is found.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // no application can open this link
                }
                return true;
            }
        });
        // JavaScript must be on for the page to reach the "android" bridge added below.
        wSet.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Runs on every progress step, so the loading view is shown on each update and
                // hidden only when progress reaches 100.
                showLoadingView(R.string.loading_text);
                if (newProgress == 100) {
                    hideLoadingView();
                }
            }
        });
        // Exposes this activity's @JavascriptInterface methods, showServerMobile among them, to
        // page script as window.android.
        webView.addJavascriptInterface(AdvertisementActivity.this, "android");
        nav_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisementActivity.this.startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                AdvertisementActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leads to MainActivity instead of the previous screen, the same as the nav
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TCAgent.onPageEnd(this, "advertisement_data");
    }

    // Each known code picks a target activity; null and unknown codes do nothing. "service" shows
    // the popup instead, and only while the popup exists and the activity is not finishing. Every
    // intent gets NEW_TASK with CLEAR_TOP, so activities above an existing instance of the target
    // are cleared.
    @JavascriptInterface
    public void showServerMobile(String code) {
        if (code != null) {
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
                        // Restarts the entry animation each time the popup opens; every dismiss
                        // path clears it again.
                        pView.startAnimation(AnimationUtils.loadAnimation(AdvertisementActivity.this, R.anim.activity_translate_in));
                        popuwind.showAtLocation(rement, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
            // Only branches that set a class give the intent a component, so "service" and unknown
            // codes start nothing here.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        }
    }

    // Reuses pView once it is inflated, but builds a new PopupWindow and new listeners on each
    // call. Four click targets are wired: the chat row, the phone row, the cancel row and the
    // background view itself. Each one dismisses the popup and clears the animation first.
    public void initPopuwind() {
        if (pView == null) {
            pView = LayoutInflater.from(this).inflate(R.layout.activity_service_popuwind_layout, null);
        }
        // Created and kept non-focusable, so the back key still reaches onKeyDown while the popup
        // is open.
        popuwind = new PopupWindow(pView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        LinearLayout onLine = (LinearLayout) pView.findViewById(R.id.on_line_linear);
        onLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                startChat();
            }
        });

        LinearLayout service = (LinearLayout) pView.findViewById(R.id.service_phone_linear);
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });

        LinearLayout cancelLinear = (LinearLayout) pView.findViewById(R.id.cancel_lin);
        cancelLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();

            }
        });
        // Taps on the full-screen background outside the rows close the popup, the same as cancel.
        pView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
            }
        });
        popuwind.setContentView(pView);
        // A background drawable is set together with setOutsideTouchable(true) so that touches
        // outside the content dismiss the popup.
        popuwind.setBackgroundDrawable(new BitmapDrawable());
        popuwind.setOutsideTouchable(true);
        popuwind.setFocusable(false);
    }

    /**
     * 开始连接在线客服
     */

    private void startChat() {
        // Tags are set before the chat starts so the session carries the current user's details;
        // with no stored user, no tags are sent.
        setTag();
        KFAPIs.startChat(this, "lebaochexian",
                getResources().getString(R.string.customer_service_text), null, false, 10, null, null, false, false, null);
    }

    // Sends the nickname as "name(id)", for example "Sam(42)", plus a sex label and the city. A
    // sex of "0" maps to the first label, and anything else, null included, maps to the second.
    public void setTag() {
        UserInfoINLogin user = Constants.getUserInfo();
        if (user != null) {
            KFAPIs.setTagNickname(new StringBuilder().append(user.getNickName()).append("(").append(user.getId()).append(")").toString(), this); //设置昵称
            String sex;
            if (user.getSex() != null && user.getSex().equals("0")) {
                sex = "男";
            } else {
                sex = "女";
            }
            KFAPIs.setTagSex(sex, this);  //设置性别
            KFAPIs.setTagCity(user.getCity(), this);
        }

    }

}
