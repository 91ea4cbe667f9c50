/*
 * Drives the discover tab of MainActivity under Robolectric and checks the banners, the service
 * grid and the recommended articles against the answers of the backend at host. Each test opens
 * the tab through openDiscover, waits until the asynchronously filled adapter has the expected
 * content, then clicks views and checks which activity was started or which URL a WebView last
 * loaded. List taps go through tap, which idles the main looper so that click handlers and posted
 * work have run before the assertions.
 */
package com.dalribex.illegal.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.AddCarActivity;
import com.dalribex.illegal.activity.IllegalActivity;
import com.dalribex.illegal.activity.RecommentActivity;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.http.response.MainPageItemModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.login.WdentificationActivity;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.dalribex.illegal.utils.DataBaseUtil;
import com.dalribex.illegal.utils.MyUtils;
import com.google.gson.Gson;

/** The discover tab: banners (D1), service grid (D2), recommended articles and their page (D3). */
public class DiscoverTest extends AppTestBase {

	/**
	 * Clicks the service tab button and idles the main looper so the fragment switch completes,
	 * then returns the root view of fragments index 1, the discover fragment.
	 */
	private View openDiscover() {
		MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		main.findViewById(R.id.service).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.fragments.get(1).getView();
	}

	/**
	 * getChildAt(position) takes the position as a child index, so this holds only while the list
	 * is scrolled to its top; idling afterwards lets the click's activity start be recorded before
	 * the caller checks it.
	 */
	private void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannersTurnEveryThreeSecondsAndATapOpensTheirPage() throws Exception {
		View discover = openDiscover();
		final ViewPager pager = (ViewPager) discover.findViewById(R.id.viewpager);
		// Waiting for an adapter makes the following checks run after the banners have been bound,
		// not on an empty pager.
		waitFor(() -> pager.getAdapter() != null);
		// viewGroup holds one child per banner, so three children mean three banners.
		assertEquals(3, ((ViewGroup) discover.findViewById(R.id.viewGroup)).getChildCount());
		// The first turn may come before or after the banners arrive; then one every 3 s.
		final int shown = pager.getCurrentItem() + 1;
		// Advancing the clock 3000 ms should move the pager exactly one page, onto shown.
		pass(3000);
		assertEquals(shown, pager.getCurrentItem());

		// The second and third banners are web pages; pages are laid out side by side.
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Pages sit side by side, so the current page's left edge is width × index; with shown
			// 2 and a width of 480 the page at left 960 is the one clicked.
			if (pager.getChildAt(i).getLeft() == pager.getWidth() * shown) {
				pager.getChildAt(i).performClick();
			}
		}
		WebViewActivity page = next(WebViewActivity.class);
		// Expected page names are indexed by shown % 3; for shown 2 the WebView must load host +
		// "/pages/winter.html".
		String[] pages = { "", "query", "winter" };
		WebView web = (WebView) page.findViewById(R.id.web_recomment);
		assertEquals(host + "/pages/" + pages[shown % 3] + ".html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void serviceGridOpensTheScreenOfEachAppCode() throws Exception {
		View discover = openDiscover();
		final AdapterView<?> grid = (AdapterView<?>) discover.findViewById(R.id.discover_view);
		// Six grid items mark the grid built from the service answer; fewer means it is still
		// loading or stale.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
		assertEquals("加油", ((TextView) grid.getChildAt(2).findViewById(R.id.insur_text)).getText().toString());

		// Positions 0, 1 and 3 each stand for a different app code, so each tap must start a
		// different screen.
		tap(grid, 0);
		started(ParityInsurCompanyActivity.class);
		tap(grid, 1);
		started(WdentificationActivity.class);
		tap(grid, 3);
		// The grid item itself travels to WebViewActivity as the Serializable extra "item", so its
		// web link can be checked directly.
		MainButtonItem item = (MainButtonItem) started(WebViewActivity.class).getSerializableExtra("item");
		assertEquals(host + "/pages/wash.html", item.getWebLink());
	}

	@Test
	public void aServiceGridKeptFromAnAnswerThatWasNoJsonGivesWayToTheNewOne() throws Exception {
		// A non-JSON body is stored under "gridviews" before the tab starts, so the tab begins
		// from an unparsable kept grid; the wait below passes only if the fresh six-item grid
		// still replaces it.
		new BasePerferencesManager(app).saveString("gridviews", "<html>502 Bad Gateway</html>");
		View discover = openDiscover();
		final AdapterView<?> grid = (AdapterView<?>) discover.findViewById(R.id.discover_view);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
	}

	@Test
	public void recommendedArticleOpensWithTheUserIdAndItsPageAsksForLogin() throws Exception {
		View discover = openDiscover();
		final AdapterView<?> list = (AdapterView<?>) discover.findViewById(R.id.recomm_list);
		// Four rows mark the recommended list as loaded.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		tap(list, 0);
		RecommentActivity page = next(RecommentActivity.class);
		assertEquals("车险怎么买最划算", ((TextView) page.findViewById(R.id.nav_titil_text)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.web_recomment);
		// Logged out, the page gets the id "0", base64-encoded.
		assertEquals(host + "/pages/rec1.html?uid=MA==", shadowOf(web).getLastLoadedUrl());

		// The page's button calls android.showServerMobile(): logged out, it opens the login.
		((RecommentActivity) shadowOf(web).getJavascriptInterface("android")).showServerMobile();
		// started returns the Intent the page launched; its flags must be exactly 1.
		assertEquals(1, started(LoginMainActivity.class).getFlags());
	}

	@Test
	public void articlePageOfALoggedInUserOpensMyCarOrAddsOne() throws Exception {
		// Copies the app database as on the first start, so cars can be stored and looked up.
		new DataBaseUtil(app).copyDataBase();
		UserInfoINLogin user = loginAs("13800000007");
		Intent open = new Intent(app, RecommentActivity.class);
		// Gson accepts the unquoted keys and single quotes here; the $uid$ placeholder in webLink
		// is replaced with the base64 of the logged-in user's id, as the next assertion checks.
		open.putExtra("recomment", new Gson().fromJson("{title:'t',webLink:'http://h/p.html?uid=$uid$'}", MainPageItemModel.class));
		RecommentActivity page = launch(RecommentActivity.class, open);
		WebView web = (WebView) page.findViewById(R.id.web_recomment);
		assertEquals("http://h/p.html?uid=" + MyUtils.encryptBASE64(user.getId().getBytes()), shadowOf(web).getLastLoadedUrl());

		// No car yet: the add-car form.
		page.showServerMobile();
		// With no car stored for the user, the same bridge call leads to the add-car form.
		started(AddCarActivity.class);
		// With a car: its violations, the car passed as IllegalActivity reads it.
		localCar("京A12345");
		// After localCar, the call opens IllegalActivity with the car as the DBCarListModel extra
		// "request".
		page.showServerMobile();
		DBCarListModel shown = (DBCarListModel) started(IllegalActivity.class).getSerializableExtra("request");
		assertTrue(shown != null && "京A12345".equals(shown.getCar_number()));
	}
}
