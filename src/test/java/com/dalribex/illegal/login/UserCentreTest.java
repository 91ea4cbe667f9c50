/*
 * Exercises the logged-in user's personal area under Robolectric: coupon activation, profile
 * edits, the home city picker, the head image, the Personal tab's rows and logout, and the chat's
 * unread marker. Before each test the database is copied and a new phone number is logged in. Most
 * tests reach the main screen through personal(). That method builds one MainActivity per test on
 * first use and reuses it afterwards, so later lookups see the same tab and any state earlier
 * steps left there.
 */
package com.dalribex.illegal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.http.request.WeatherCityModel;
import com.dalribex.illegal.http.response.MyDataResponse;
import com.dalribex.illegal.http.response.WelcomResponse;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.main.WelcomActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DataBaseUtil;
import com.dalribex.illegal.utils.FileUtil;
import com.dalribex.illegal.utils.PreferencesManager;
import com.google.gson.Gson;

public class UserCentreTest extends AppTestBase {

	/**
	 * The logged-in number; the assertions rebuild the shown name and the masked phone from it.
	 */
	private String phone;
	/**
	 * Built lazily by personal() and null until then; a test that destroys it must reset it to
	 * null so the next call builds a fresh screen.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void logIn() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		// Kept in a field because several tests derive expected texts from it.
		phone = newPhone();
		loginAs(phone);
	}

	/** The main screen on its Personal tab. */
	private View personal(int id) {
		// Only the first call builds the screen and clicks the self_center tab; later calls reuse
		// both.
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
			main.get().findViewById(R.id.self_center).performClick();
			// Waits briefly after the tab click before the fragment's view is looked up.
			pass(100);
		}
		// Index 3 is the fourth fragment; StartTest checks that this slot holds the
		// PersonalCenterFragment.
		return main.get().fragments.get(3).getView().findViewById(id);
	}

	private String text(View view) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) view).getText().toString();
	}

	private void tapRow(ListView list, int position) {
		// The row view is built from the adapter rather than taken from the list, so it works
		// before any layout pass; the position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void aCodeActivatesACouponThatIsListedOpenedAndCountedOnThePersonalTab() throws Exception {
		// For an 11-digit number such as 13900000004, substring(7) is "0004", so the name is the
		// prefix plus the last four digits.
		assertEquals("车主" + phone.substring(7), text(personal(R.id.personalname)));
		// The same number masked: "139" + "*****" + substring(8) "004" gives "139*****004", again
		// 11 characters.
		assertEquals(phone.substring(0, 3) + "*****" + phone.substring(8), text(personal(R.id.userphone)));
		// The start-up ad page's "coupon" link leads to the list.
		String ad = "{'data':{'StartupUrl':'img.png,0," + host + "/pages/startup.html,特惠,3'}}";
		// The StartupUrl field is comma-separated, with the page on the test host third;
		// showServerMobile is then called directly with "coupon".
		launch(AdvertisementActivity.class, new Intent().putExtra("welcomchs", new Gson().fromJson(ad, WelcomResponse.class)))
				.showServerMobile("coupon");
		CouponActivity coupons = next(CouponActivity.class);
		// A new account has no coupons, so the no-data view must show first.
		waitFor(() -> coupons.findViewById(R.id.no_data_lin).getVisibility() == View.VISIBLE);
		coupons.findViewById(R.id.insure_add).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText code = (EditText) dialog.findViewById(R.id.update_context);
		// An unknown code must leave the dialog open and raise the error toast.
		code.setText("NOPE99");
		dialog.findViewById(R.id.confirm_text).performClick();
		toast("激活码不存在");
		assertTrue(dialog.isShowing());
		// A valid code is then accepted in the same, still open dialog.
		code.setText("LEBAO20");
		dialog.findViewById(R.id.confirm_text).performClick();
		toast("激活成功");
		ListView list = (ListView) coupons.findViewById(R.id.history_list);
		// The list fills later, hence the wait for exactly one row.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("20元车险优惠券", text(list.getAdapter().getView(0, null, list).findViewById(R.id.couponse_money)));
		// Its page gets the user id, Base64-coded.
		tapRow(list, 0);
		CouponListActivity page = next(CouponListActivity.class);
		// The expected uid is the user id Base64-coded with NO_WRAP, so no trailing line break
		// ends up in the URL.
		String id = Base64.encodeToString(Constants.getUserInfo().getId().getBytes(), Base64.NO_WRAP);
		String url = shadowOf((WebView) page.findViewById(R.id.coupon_web)).getLastLoadedUrl();
		// The URL is passed as the failure message, so a mismatch shows what was loaded.
		assertTrue(url, url.endsWith("/pages/coupon.html?uid=" + id));
		// Back on the Personal tab, the coupon is counted.
		main.pause().resume();
		waitFor(() -> "1".equals(text(personal(R.id.mytextcous))));
	}

	@Test
	public void countsSentAfterTheMainScreenIsMadeAgainReachItsNewPersonalTab() throws Exception {
		// The first screen and its Personal tab are built and then destroyed; clearing main makes
		// personal() build a second one.
		personal(R.id.mytextcous);
		main.pause().stop().destroy();
		main = null;
		View coupons = personal(R.id.mytextcous);
		// Pending requests are drained first, so the count checked afterwards comes from the
		// broadcast.
		drainRequests();
		// As the login screen sends them.
		MyDataResponse counts = new Gson().fromJson("{'errorCode':'0','data':{'myCoupon':3,'myCar':1,'myOrder':2}}", MyDataResponse.class);
		// sendBroadcastSync delivers on this thread, so the text can be checked at once; the
		// expected "3" is the myCoupon value.
		LocalBroadcastManager.getInstance(app).sendBroadcastSync(
				new Intent("com.illegal.lebao.action.action_new_change_get_order").putExtra("order", counts));
		assertEquals("3", text(coupons));
	}

	@Test
	public void theProfileShowsTheUserAndSavesANewNicknameAndSex() throws Exception {
		personal(R.id.person_detailed).performClick();
		MainUserActivity profile = next(MainUserActivity.class);
		assertEquals("车主" + phone.substring(7), text(profile.findViewById(R.id.tv_my_publisheto)));
		profile.findViewById(R.id.myindent).performClick();
		NameActivity name = next(NameActivity.class);
		((EditText) name.findViewById(R.id.myedit)).setText("张三开车");
		name.findViewById(R.id.insure_add).performClick();
		// Hands the name screen's result back to the profile, which must show the new nickname.
		returnResult(profile, name);
		assertEquals("张三开车", text(profile.findViewById(R.id.tv_my_publisheto)));
		toast("修改成功");
		profile.findViewById(R.id.remyindent).performClick();
		// Sex is picked in a dialog, and picking male saves it straight away.
		ShadowDialog.getLatestDialog().findViewById(R.id.gender_selector_male).performClick();
		toast("修改成功");
		assertEquals("男", text(profile.findViewById(R.id.tv_my_publisheto3)));
		// The customer chat is told the same.
		personal(R.id.person_feedback).performClick();
		next(KFChatActivity.class);
		assertEquals("男", KFAPIs.getTag("sex"));
		assertEquals("张三开车", KFAPIs.getTag("nickname"));
	}

	@Test
	public void theHomeCityIsPickedInThreeStepsAndSaved() throws Exception {
		// The start brings the city list, districts included.
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		// Two rows under that parent code must be in the local table before the picker opens; they
		// are what the last step picks from.
		waitFor(() -> CookieDBManager.getInstance().queryCitySQL("select * from weathercitys where parentCode=?",
				new String[] { "101010100" }, null, 0).size() == 2);
		MainUserActivity profile = launch(MainUserActivity.class, new Intent());
		profile.findViewById(R.id.myindenti).performClick();
		CityActivity city = next(CityActivity.class);
		// The first row of the top list opens a popup holding the next level.
		tapRow((ListView) city.findViewById(R.id.my_list), 0);
		ListView list = (ListView) popup(R.id.secon_list);
		assertEquals("北京", ((WeatherCityModel) list.getAdapter().getItem(0)).getCityName());
		// The popup list is tapped once per remaining level; the saved text joins all three picks
		// with no separator.
		tapRow(list, 0);
		tapRow(list, 1);
		returnResult(profile, city);
		assertEquals("北京北京海淀区", text(profile.findViewById(R.id.tv_my_publishetoi)));
	}

	@Test
	public void theHeadImageComesFromTheCameraOrTheAlbumAndIsUploaded() throws Exception {
		MainUserActivity profile = launch(MainUserActivity.class, new Intent());
		// The crop result fed back in both cases: a 92x92 bitmap in the "data" extra.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(92, 92, Bitmap.Config.ARGB_8888));
		// The camera's shot goes to the cropper, whose picture is shown, kept and uploaded.
		profile.findViewById(R.id.person_login_inVieww).performClick();
		popup(R.id.phone_update_city).performClick();
		Intent camera = shadowOf(app).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's result carries no data, so the profile must start the crop itself.
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(app).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, cropped);
		toast("修改成功");
		// The cropped picture's file path becomes the user's head image.
		assertEquals(FileUtil.resultPath(), Constants.getUserInfo().getHeadImage());
		// The album gives the cropped picture at once.
		profile.findViewById(R.id.person_login_inVieww).performClick();
		popup(R.id.phone_delete_text).performClick();
		Intent album = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// The album's result arrives with the bitmap and goes through without a crop step.
		shadowOf(profile).receiveResult(album, Activity.RESULT_OK, cropped);
		toast("修改成功");
	}

	@SuppressWarnings("unchecked")
	@Test
	public void thePersonalRowsOpenTheirScreensAndLogOutEmptiesTheTab() throws Exception {
		// Each row's view id paired with the screen its click must start.
		Object[][] rows = { { R.id.person_detailed, MainUserActivity.class }, { R.id.person_coupons, CouponActivity.class },
				{ R.id.person_order, UserOrderActivity.class }, { R.id.person_help, VerifyActivity.class },
				{ R.id.person_feedback, KFChatActivity.class } };
		// The rows are clicked in turn on the same main screen.
		for (Object[] row : rows) {
			personal((Integer) row[0]).performClick();
			next((Class<? extends Activity>) row[1]);
		}
		// About: the version, the hotline and the agreement.
		personal(R.id.person_related).performClick();
		EscortActivity about = next(EscortActivity.class);
		assertEquals("保驾违章 V1.0", text(about.findViewById(R.id.escortText)));
		about.findViewById(R.id.servic_phones).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		// Joining action and data lets a single assertion show both on failure.
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
		about.findViewById(R.id.argument_text).performClick();
		next(ServiceActivity.class);
		personal(R.id.tv_quit).performClick();
		// After logout, the name falls back to the login prompt string and the quit row is hidden.
		assertFalse(Constants.hashLogin());
		assertEquals(app.getString(R.string.logining_name), text(personal(R.id.personalname)));
		assertEquals(View.GONE, personal(R.id.tv_quit).getVisibility());
		// Logged out, a row asks for the login first and tells it where the user was going.
		personal(R.id.person_order).performClick();
		// Flags value 5 on the login intent is what the order row is expected to pass on.
		assertEquals(5, next(LoginMainActivity.class).getIntent().getFlags());
	}

	@Test
	public void aChatMessageMarksTheServiceUnreadOnlyWhileTheChatIsClosed() throws Exception {
		// Chat screens of earlier tests are never destroyed; in a fresh process none is open.
		KFChatActivity.instance = null;
		// A one-element array lets the anonymous receiver count.
		int[] heard = { 0 };
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard[0]++;
			}
		}, new IntentFilter("com.illegal.lebao.action.action_new_message_for_service"));
		PreferencesManager prefs = PreferencesManager.getInstance(app);
		// setPackage limits the broadcast to this app's own receivers.
		app.sendBroadcast(new Intent(KFAPIs.ACTION_NEW_MESSAGE).setPackage(app.getPackageName()));
		waitFor(() -> heard[0] == 1);
		// The unread marker is the preference new_msg, set to 1.
		assertEquals(1, prefs.getInt("new_msg", 0));
		// Read in the chat: while it is open, new messages mark nothing.
		prefs.saveInt("new_msg", 0);
		personal(R.id.person_feedback).performClick();
		next(KFChatActivity.class);
		app.sendBroadcast(new Intent(KFAPIs.ACTION_NEW_MESSAGE).setPackage(app.getPackageName()));
		pass(100);
		// With the chat open the marker stays 0 and no second service broadcast is counted.
		assertEquals(0, prefs.getInt("new_msg", 0));
		assertEquals(1, heard[0]);
	}
}
