/*
 * Drives the app's start-up and main screen under Robolectric. It covers the first-run data
 * download, location lookup, the guide and start-up ad, the splash timing, tab switching and
 * back-to-exit, the update offer and the renewal reminder. Tests start activities through the base
 * class's helpers. They then wait on the database, Constants or the shown dialogs, because those
 * results arrive only after the screens start.
 */
package com.dalribex.illegal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.baidu.location.LocationClient;
import com.dalribex.illegal.App;
import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.fragment.DiscoverFragment;
import com.dalribex.illegal.fragment.HomeFragment;
import com.dalribex.illegal.fragment.MessageFragment;
import com.dalribex.illegal.fragment.PersonalCenterFragment;
import com.dalribex.illegal.login.AdvertisementActivity;
import com.dalribex.illegal.login.WdentificationActivity;
import com.dalribex.illegal.login.WelcomChange;
import com.dalribex.illegal.base.widget.UpdateConfirmDialog;
import com.dalribex.illegal.base.widget.XbConfirmDialog;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.VersionInfoModel;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.CookieDBManager;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

	/**
	 * Reads the version and code of every PlistTable row.
	 */
	private List<VersionInfoModel> plist() {
		return CookieDBManager.getInstance().queryCarBrandBySQL("select plistversion,plistCode from  PlistTable", null, 0, "");
	}

	/**
	 * True only when exactly five rows carry the given version, so both a missing match and a
	 * sixth one give false.
	 */
	private boolean allDataAt(String version) {
		List<VersionInfoModel> plist = plist();
		int newer = 0;
		for (VersionInfoModel row : plist) {
			if (version.equals(row.getPlistversion())) {
				newer++;
			}
		}
		return newer == 5;
	}

	@Test
	public void firstStartCopiesTheDatabaseAndDownloadsNewerDataOnce() throws Exception {
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits until all five rows report version "2".
				return allDataAt("2");
			}
		});
		// One known city row shows the download filled the citys table.
		assertTrue(CookieDBManager.getInstance().queryCityBySQL("select * from citys where cityCode=?", new String[] { "110100" }, 0, "").size() == 1);

		// A second start finds its data current and downloads nothing: a table emptied here stays empty.
		CookieDBManager.getInstance().deleltTableInfoByWhere("citys", null, null);
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		// Nothing signals that no download happened, so real sleeps alternate with looper passes
		// to give one time to show.
		Thread.sleep(500);
		pass(100);
		Thread.sleep(500);
		pass(100);
		assertEquals(0, CookieDBManager.getInstance().queryCityBySQL("select * from citys", null, 0, "").size());
	}

	@Test
	public void locationFromTheStandInIsResolvedToACityAndSaved() throws Exception {
		// Coordinates go in through the location client's system properties; they are cleared in
		// finally so later tests see none.
		System.setProperty(LocationClient.LATITUDE_PROPERTY, "31.23");
		System.setProperty(LocationClient.LONGITUDE_PROPERTY, "121.47");
		try {
			launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return Constants.getLocation() != null;
				}
			});
			assertEquals("上海", Constants.getLocation().getCity());
			// getX holds the latitude, as the same text that was set above.
			assertEquals("31.23", Constants.getLocation().getX());
		} finally {
			System.clearProperty(LocationClient.LATITUDE_PROPERTY);
			System.clearProperty(LocationClient.LONGITUDE_PROPERTY);
		}
	}

	@Test
	public void guideOnFirstStartThenTheStartupAdOnLaterStarts() throws Exception {
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		// The splash moves on only after its three seconds.
		pass(3000);
		GuideActivity guide = next(GuideActivity.class);
		guide.findViewById(R.id.guide_start_btn).performClick();
		// The start button records a guide version above zero, and later starts skip the guide.
		assertTrue(App.getPreferenceManager().getGuideVersion() > 0);
		next(MainActivity.class);

		// Later starts ask for the startup ad: its image shows, and a tap opens its page.
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		pass(3000);
		WelcomChange ad = next(WelcomChange.class);
		ad.findViewById(R.id.welcomchan).performClick();
		AdvertisementActivity page = next(AdvertisementActivity.class);
		String url = shadowOf((WebView) page.findViewById(R.id.advertweb_view)).getLastLoadedUrl();
		// The ad's page is served from the test host's /pages/ path.
		assertTrue(url, url.startsWith(host + "/pages/"));
		// Its "service" call offers the online chat, which opens the app's workgroup.
		page.showServerMobile("service");
		popup(R.id.on_line_linear).performClick();
		// The chat is started with the app's workgroup as an extra.
		assertEquals("lebaochexian", started(KFChatActivity.class).getStringExtra(KFChatActivity.EXTRA_WORKGROUP));

		// Untouched, the ad times out into the main screen.
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		pass(3000);
		next(WelcomChange.class);
		// A second full wait with no tap lets the ad time out into the main screen.
		pass(3000);
		next(MainActivity.class);
	}

	@Test
	public void theSplashGoesOnWhenItsAnswerCannotBeReadAndNotOnceLeft() throws Exception {
		// Left within its three seconds, the splash opens nothing.
		ActivityController<WelcomActivity> left = Robolectric.buildActivity(WelcomActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		// Destroyed before the delay runs out, so the delayed start must not fire.
		left.pause().stop().destroy();
		pass(3000);
		// null means no activity was started.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		pass(3000);
		next(GuideActivity.class).findViewById(R.id.guide_start_btn).performClick();
		next(MainActivity.class);
		// A later start whose answer cannot be read goes on to the main screen.
		whileTheServerAnswers("<html>502 Bad Gateway</html>", () -> {
			launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
			pass(3000);
			started(MainActivity.class);
		});
	}

	@Test
	public void aClosedMainScreenNoLongerHearsTheTabBroadcasts() throws Exception {
		loginAs(newPhone());
		// A first main screen is left on the self tab and then destroyed; its broadcast receivers
		// must be gone.
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		closed.get().findViewById(R.id.self_center).performClick();
		closed.pause().stop().destroy();
		MainActivity main = launch(MainActivity.class, new Intent());
		main.findViewById(R.id.self_center).performClick();
		// The licence intro, logged in, sends the user to the home tab.
		launch(WdentificationActivity.class, new Intent()).findViewById(R.id.wdentification_button).performClick();
		// Runs queued main-thread work before both screens are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((RadioButton) main.findViewById(R.id.home)).isChecked());
		// The destroyed screen still has self_center checked, which shows it did not react.
		assertTrue(((RadioButton) closed.get().findViewById(R.id.self_center)).isChecked());
	}

	@Test
	public void theFourTabsSwitchAndBackTwiceExits() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		int[] tabs = { R.id.home, R.id.service, R.id.message, R.id.self_center };
		Class<?>[] shown = { HomeFragment.class, DiscoverFragment.class, MessageFragment.class, PersonalCenterFragment.class };
		// Tabs are clicked from last to first; all four fragments stay in place, and only the
		// clicked one is visible.
		for (int i = tabs.length - 1; i >= 0; i--) {
			((RadioButton) main.findViewById(tabs[i])).performClick();
			pass(100);
			for (int j = 0; j < tabs.length; j++) {
				assertTrue(shown[j].isInstance(main.fragments.get(j)));
				// The fragment's class name serves as the failure message.
				assertEquals(shown[j].getSimpleName(), i == j, main.fragments.get(j).isVisible());
			}
		}
		// The first back only warns with a toast; the second finishes the screen.
		pressBack(main);
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.back), ShadowToast.getTextOfLatestToast());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	private void pressBack(MainActivity main) {
		// Both the down and the up event are sent, as a real key press would send them.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
		launch(MainActivity.class, new Intent());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof UpdateConfirmDialog;
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.update_context)).getText().toString().contains("武汉"));
		dialog.findViewById(R.id.confirm_text).performClick();
		Intent install = nextIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package must have been written to a non-empty file at the intent's path.
		assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void aLoggedInUserIsRemindedOfACarsRenewal() throws Exception {
		UserInfoINLogin user = loginAs("13900000004");
		// Insurance bought one year ago plus ten days is due in ten days, and the reminder must
		// show that number.
		Calendar bought = Calendar.getInstance();
		bought.add(Calendar.YEAR, -1);
		bought.add(Calendar.DAY_OF_MONTH, 10);
		CarInfoRequest car = new CarInfoRequest();
		car.setUserId(user.getId());
		car.setCarId("京A12345");
		car.setInsuranceDate(new SimpleDateFormat("yyyy-MM-dd").format(bought.getTime()));
		Answer saved = new Answer();
		APIClient.saveOrUpdateCar(car, saved);
		// The car is saved through the API and awaited before the main screen starts, so its check
		// can find it.
		await(saved);

		launch(MainActivity.class, new Intent());
		final Dialog[] reminder = new Dialog[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Other dialogs may be shown as well, so the shown list is scanned for the
				// reminder's type.
				for (Dialog dialog : ShadowDialog.getShownDialogs()) {
					if (dialog instanceof XbConfirmDialog) {
						reminder[0] = dialog;
					}
				}
				return reminder[0] != null;
			}
		});
		Dialog dialog = reminder[0];
		assertEquals("京A12345", ((TextView) dialog.findViewById(R.id.xb_dialog_car_no)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.xb_dialog_day)).getText().toString().contains("10"));
	}
}
