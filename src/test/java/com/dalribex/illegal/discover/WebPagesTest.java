/*
 * Exercises the JavaScript bridge that WebViewActivity, WebViewActivitys and RecommentActivity
 * register under the name "android", the WebViewClient rules for links inside those pages, and the
 * page opened from a push message. Pages are launched with an "item" extra that page builds with
 * Gson, and bridge methods are called directly on the registered object as page script would.
 * started idles the looper and reports which activity, if any, the last action started, so each
 * check sees only new starts.
 */
package com.dalribex.illegal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.RecommentActivity;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.activity.WebViewActivitys;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.baidupush.BaiduPushCallWebViewActivity;
import com.dalribex.illegal.baidupush.PushCustomModel;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.http.response.MainPageItemModel;
import com.dalribex.illegal.http.response.MessItem;
import com.dalribex.illegal.login.CouponActivity;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.main.MainActivity;
import com.google.gson.Gson;

/** The JS bridge of the web pages and where their links open (M3), and the page of a push message (J22). */
public class WebPagesTest extends AppTestBase {

	/**
	 * Parses the single-quoted JSON into model and puts it under "item"; the cast fails unless
	 * model is Serializable.
	 */
	private Intent page(Class<?> type, String item, Class<?> model) {
		return new Intent(app, type).putExtra("item", (java.io.Serializable) new Gson().fromJson(item, model));
	}

	/** The class of the next screen the app started, or null. */
	private String started() {
		// Idling first lets posted starts happen; getNextStartedActivity consumes the intent, so
		// each call sees only what started since the previous call.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void pageButtonsOpenAppScreensAndCustomerService() throws Exception {
		WebViewActivity page = launch(WebViewActivity.class, page(WebViewActivity.class,
				"{title:'加油', jumpType:'1', webLink:'" + host + "/pages/oil.html'}", MainButtonItem.class));
		WebView web = (WebView) page.findViewById(R.id.web_recomment);
		assertEquals(host + "/pages/oil.html", shadowOf(web).getLastLoadedUrl());
		// The registered interface object is the activity itself, so its methods can be called
		// directly.
		WebViewActivity bridge = (WebViewActivity) shadowOf(web).getJavascriptInterface("android");
		// Each code opens a different screen: insur, coupon, order and login in turn.
		bridge.showServerMobile("insur");
		assertEquals(ParityInsurCompanyActivity.class.getName(), started());
		bridge.showServerMobile("coupon");
		assertEquals(CouponActivity.class.getName(), started());
		bridge.showServerMobile("order");
		assertEquals(UserOrderActivity.class.getName(), started());
		bridge.showServerMobile("login");
		assertEquals(LoginMainActivity.class.getName(), started());
		// "my car" while logged out: the login.
		bridge.showServerMobile();
		assertEquals(LoginMainActivity.class.getName(), started());

		// "service" shows the chat/phone choice; its chat button opens the chat of the app's workgroup,
		// also for a new user, who has set no sex yet.
		loginAs(newPhone());
		bridge.showServerMobile("service");
		// "service" starts no activity by itself; it shows a popup with chat and phone choices.
		assertNull(started());
		PopupWindow choice = shadowOf(app).getLatestPopupWindow();
		assertTrue(choice.isShowing());
		choice.getContentView().findViewById(R.id.on_line_linear).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(KFChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat receives the workgroup through EXTRA_WORKGROUP.
		assertEquals("lebaochexian", chat.getStringExtra(KFChatActivity.EXTRA_WORKGROUP));

		// The news page has the same bridge: "service" shows the choice, and its chat button the chat.
		WebViewActivitys news = launch(WebViewActivitys.class, page(WebViewActivitys.class,
				"{id:9, title:'t', webLink:'" + host + "/pages/news-9.html'}", MessItem.class));
		WebView newsWeb = (WebView) news.findViewById(R.id.web_recomment);
		((WebViewActivitys) shadowOf(newsWeb).getJavascriptInterface("android")).showServerMobile("service");
		assertNull(started());
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		// popup finds the view in the latest popup window.
		popup(R.id.on_line_linear).performClick();
		assertEquals(KFChatActivity.class.getName(), started());

		// A screen opened without its item (an unknown app code) closes instead of failing.
		assertTrue(launch(WebViewActivity.class, new Intent()).isFinishing());
	}

	@Test
	public void linksToOtherSitesLeaveForTheBrowserAndTheAppsOwnPagesStay() throws Exception {
		// A host other than the app's host, so the page must hand it to the browser.
		String outside = "http://www.example.com/news.html";
		String own = host + "/pages/wash.html";
		WebView[] pages = {
				(WebView) launch(WebViewActivity.class, page(WebViewActivity.class,
						"{title:'加油', jumpType:'1', webLink:'" + host + "/pages/oil.html'}", MainButtonItem.class)).findViewById(R.id.web_recomment),
				(WebView) launch(WebViewActivitys.class, page(WebViewActivitys.class,
						"{id:9, title:'t', webLink:'" + host + "/pages/news-9.html'}", MessItem.class)).findViewById(R.id.web_recomment),
				(WebView) launch(RecommentActivity.class, new Intent(app, RecommentActivity.class).putExtra("recomment",
						new Gson().fromJson("{title:'r', webLink:'" + host + "/pages/rec1.html?uid=$uid$'}", MainPageItemModel.class))).findViewById(R.id.web_recomment) };
		for (WebView web : pages) {
			// For the outside link an ACTION_VIEW intent with the URL as data is started and the
			// WebView does not load it.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside);
			Intent browser = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(outside, browser.getDataString());
			assertNotEquals(outside, shadowOf(web).getLastLoadedUrl());

			// The app's own link loads in the same WebView and starts nothing.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own);
			assertEquals(own, shadowOf(web).getLastLoadedUrl());
			// The browser intent was consumed above, so null proves this link started no new
			// activity.
			assertNull(shadowOf(app).getNextStartedActivity());
		}
	}

	@Test
	public void pushMessageOpensItsPageAndBackGoesHome() throws Exception {
		PushCustomModel push = new PushCustomModel();
		push.setTitle("限行提醒");
		// The $apptype$ placeholder is replaced by 2 when the page loads, as checked below.
		push.setUrl(host + "/pages/news-2.html?apptype=$apptype$");
		BaiduPushCallWebViewActivity page = launch(BaiduPushCallWebViewActivity.class,
				new Intent(app, BaiduPushCallWebViewActivity.class).putExtra("baiduPushMode", push));
		assertEquals("限行提醒", ((TextView) page.findViewById(R.id.nav_titil_text)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.web_recomment);
		assertEquals(host + "/pages/news-2.html?apptype=2", shadowOf(web).getLastLoadedUrl());
		// Another key, such as volume up, leaves the page open.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(started());
		assertFalse(page.isFinishing());

		// The back button opens MainActivity and finishes the page.
		page.findViewById(R.id.nav_back_btn).performClick();
		assertEquals(MainActivity.class.getName(), started());
		assertTrue(page.isFinishing());
	}
}
