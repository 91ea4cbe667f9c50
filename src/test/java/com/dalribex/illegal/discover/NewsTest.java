/*
 * Tests the news tab of MainActivity: paged loading from the backend, the footer's load-more,
 * pull-to-refresh, the cached page shown offline, and opening and sharing an article. openNews
 * opens the tab and returns its list, news unwraps the adapter behind the list's header and
 * footer, and touch builds pointer events at x 100. Sharing is checked through WXAPIStandIn, which
 * keeps the requests sent to it until reset.
 */
package com.dalribex.illegal.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.WebViewActivitys;
import com.dalribex.illegal.adapter.MessAdapter;
import com.dalribex.illegal.main.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIStandIn;

/** The news tab (M1) and sharing an article to WeChat (M2). */
public class NewsTest extends AppTestBase {

	/**
	 * Clicks the message tab and idles the looper; fragments index 2 is the news fragment holding
	 * mess_list.
	 */
	private ListView openNews() {
		MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) main.fragments.get(2).getView().findViewById(R.id.mess_list);
	}

	/**
	 * The list carries header and footer views, so getAdapter returns a HeaderViewListAdapter; the
	 * wrapped MessAdapter counts only the news items.
	 */
	private MessAdapter news(ListView list) {
		return (MessAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private void waitForCount(final ListView list, final int count) throws Exception {
		// Comparing the wrapped count ignores the header and footer, so 5 means five news items.
		waitFor(() -> news(list).getCount() == count);
	}

	private void touch(ListView list, int action, float y) {
		// The same uptime serves as down time and event time; the event has no meta state.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void newsPagesRefreshLoadMoreAndStayReadableOffline() throws Exception {
		ListView list = openNews();
		// Newest page first (5 of 9), then the older ones on tapping the footer.
		waitForCount(list, 5);
		// Items arrive newest first: item 0 has id 9 and, after loading more, item 8 has id 1.
		assertEquals(9, news(list).getItem(0).getId());
		list.findViewById(R.id.pull_refresh_footer_content).performClick();
		waitForCount(list, 9);
		assertEquals(1, news(list).getItem(8).getId());
		// With all nine loaded the footer hides.
		assertEquals(View.GONE, list.findViewById(R.id.pull_refresh_footer_content).getVisibility());

		// Pulling the list down reloads the newest page.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 200);
		touch(list, MotionEvent.ACTION_UP, 200);
		// A refresh replaces the list with the newest page, so the count drops back from 9 to 5.
		waitForCount(list, 5);

		// Offline, a new start shows the cached page and says the network is down.
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		// Reopening launches a new MainActivity, whose news list must come from the cache.
		list = openNews();
		assertEquals(5, news(list).getCount());
		assertEquals("城市道路限速调整", news(list).getItem(0).getTitle());
		assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void articleOpensFromTheListAndIsSharedToWeChat() throws Exception {
		// Clearing earlier requests makes the size of 1 below count only this share.
		WXAPIStandIn.reset();
		ListView list = openNews();
		waitForCount(list, 5);
		// List position 1 is the first news item, id 9, because position 0 is the header view.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		WebViewActivitys page = next(WebViewActivitys.class);
		WebView web = (WebView) page.findViewById(R.id.web_recomment);
		// The loaded URL carries apptype=2, while the shared link below carries apptype=b.
		assertEquals(host + "/pages/news-9.html?apptype=2", shadowOf(web).getLastLoadedUrl());

		// The share button is shown for articles of the list; the link is shared with apptype b.
		assertEquals(View.VISIBLE, page.findViewById(R.id.friend_share).getVisibility());
		page.findViewById(R.id.lin_share).performClick();
		// The share may be sent after the click returns, so the test waits for the request.
		waitFor(() -> WXAPIStandIn.getSentRequests().size() == 1);
		List<BaseReq> sent = WXAPIStandIn.getSentRequests();
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		assertEquals("城市道路限速调整", req.message.title);
		assertEquals(host + "/pages/news-9.html?apptype=b", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}
}
