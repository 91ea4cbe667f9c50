/*
 * Drives the login, registration, password-reset, licence-upload, coupon-page and profile screens
 * end to end under Robolectric by clicking real views, then checks toasts, started activities, the
 * stored user and the local car table. installTheDatabase runs before every test. The helpers
 * build on each other: smsCode fills the phone field and returns the code the backend recorded for
 * that number, logIn types that code and presses login, and pick answers the album chooser with a
 * file result. Inherited helpers launch screens, wait for conditions, and make the server
 * unreachable or answer with fixed text while a block runs.
 */
package com.dalribex.illegal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.response.MyDatad;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DataBaseUtil;

public class LoginTest extends AppTestBase {

	@Before
	public void installTheDatabase() throws Exception {
		// Runs before every test, ahead of any screen launch, so the database is in place when
		// screens and cars() first read it.
		new DataBaseUtil(app).copyDataBase();
	}

	/** Types the phone, asks for a code and gives back the one the stand-in made. */
	private String smsCode(Activity screen, String phone) throws Exception {
		((EditText) screen.findViewById(R.id.tv_phone)).setText(phone);
		// Cleared first so the toast check below cannot be met by a toast left over from an
		// earlier request.
		ShadowToast.reset();
		screen.findViewById(R.id.tv_verification).performClick();
		toast("获取短信验证码成功");
		// The code is read from the backend's record for this phone, not from the screen, so
		// callers can type it into whichever field their screen uses.
		return backend.lastSmsCode(phone);
	}

	/**
	 * On this screen ed_password holds the SMS code, not a password; the result of the click is
	 * left for the caller to wait on.
	 */
	private void logIn(LoginMainActivity login, String phone) throws Exception {
		((EditText) login.findViewById(R.id.ed_password)).setText(smsCode(login, phone));
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Picks the file in the album for the licence upload. */
	private void pick(UploadDriver upload, File file) {
		upload.findViewById(R.id.upload_license).performClick();
		// The licence button opens a popup, and phone_delete_text is the entry that goes to the
		// album.
		popup(R.id.phone_delete_text).performClick();
		// The album intent the screen started is answered with RESULT_OK and the file's URI, as if
		// the user had chosen that file.
		shadowOf(upload).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	private List<DBCarListModel> cars() {
		// Ordered by CarSysID descending; the tests read index 0 only after waiting for exactly
		// one row.
		return CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
	}

	@Test
	public void smsLoginFromThePersonalTabUploadsTheLocalCarsAndOpensTheCoupons() throws Exception {
		// A car saved on the phone before any login, which the login is expected to send to the
		// server.
		localCar("京A12345");
		MainActivity main = launch(MainActivity.class, new Intent());
		main.findViewById(R.id.self_center).performClick();
		pass(100);
		// fragments.get(3) is taken as the personal tab's fragment once self_center has been
		// clicked and the tab has had time to show.
		main.fragments.get(3).getView().findViewById(R.id.person_coupons).performClick();
		LoginMainActivity login = next(LoginMainActivity.class);
		String phone = newPhone();
		logIn(login, phone);
		next(CouponActivity.class);
		// The login screen hands over to the coupon screen and closes itself.
		assertTrue(login.isFinishing());
		assertEquals(phone, Constants.getUserInfo().getMoblie());
		// The head image's path is asked of the configured image host.
		assertEquals(host + "/upload/head/default.png", Constants.getUserInfo().getHeadImage());
		// The car went up under the new account and came back with its server id.
		waitFor(() -> cars().size() == 1 && cars().get(0).getCarID() > 0);
		// Plate and city come back unchanged from the round trip through the server.
		assertEquals("京A12345", cars().get(0).getCar_number());
		assertEquals("北京", cars().get(0).getQuerycity());
	}

	@Test
	public void theCallersFlagPicksTheScreenAfterLogin() throws Exception {
		// One phone number is reused for all three logins below, each on a fresh login screen with
		// a different flag.
		String phone = newPhone();
		// 3: the home list's licence button, with the car, which gets its server id on the way.
		Intent licence = new Intent().setFlags(3).putExtra("recomment", localCar("沪B54321"));
		logIn(launch(LoginMainActivity.class, licence), phone);
		UploadDriver upload = next(UploadDriver.class);
		// The car extra is forwarded to the upload screen under the same key.
		assertEquals("沪B54321", ((DBCarListModel) upload.getIntent().getSerializableExtra("recomment")).getCar_number());
		// 5: orders.
		logIn(launch(LoginMainActivity.class, new Intent().setFlags(5)), phone);
		next(UserOrderActivity.class);
		// Any other caller gets its screen back.
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent().setFlags(1));
		logIn(login, phone);
		waitFor(login::isFinishing);
		// No new screen is started; the login only finishes.
		assertNull(shadowOf(app).getNextStartedActivity());
		// The server's list has replaced the phone's: one car, with its server id.
		waitFor(() -> cars().size() == 1 && cars().get(0).getCarID() > 0);
	}

	@Test
	public void refusalsAndFailuresLeaveTheUserFreeToTryAgain() throws Exception {
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent());
		String phone = newPhone();
		((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
		// The server is unreachable during the click, so the failure toast must appear.
		whileTheServerIsDown(() -> {
			login.findViewById(R.id.tv_verification).performClick();
			toast("联网失败");
		});
		// The code button works again after the failure.
		String code = smsCode(login, phone);
		EditText codeField = (EditText) login.findViewById(R.id.ed_password);
		// A wrong code that surely differs from the real one: 0000, or 1111 when the real code
		// happens to be 0000.
		codeField.setText("0000".equals(code) ? "1111" : "0000");
		login.findViewById(R.id.btn_login).performClick();
		toast("验证码错误或已过期");
		// Unticking the agreement stops the login before it is sent.
		codeField.setText(code);
		((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
		login.findViewById(R.id.btn_login).performClick();
		// Gives any login request time to run; then the screen must still be open and no user
		// stored.
		pass(500);
		assertEquals("必须同意协议条款才能登录", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(Constants.getUserInfo());
	}

	@Test
	public void theCodeButtonWorksAgainAfterAnAnswerThatCannotBeRead() throws Exception {
		// The three screens that have an SMS code button are each checked the same way.
		Activity[] screens = { launch(LoginMainActivity.class, new Intent()), launch(RegisterActivity.class, new Intent()),
				launch(ForgetActivity.class, new Intent()) };
		for (Activity screen : screens) {
			String phone = newPhone();
			((EditText) screen.findViewById(R.id.tv_phone)).setText(phone);
			// The HTML body cannot be read as the expected answer; the smsCode call that follows
			// still gets a code, which shows the button was released.
			whileTheServerAnswers("<html>502 Bad Gateway</html>", () -> screen.findViewById(R.id.tv_verification).performClick());
			smsCode(screen, phone);
		}
	}

	@Test
	public void aLicencePictureThatFailsToGoUpIsReportedAndOneThatCannotBeReadIsNotSent() throws Exception {
		Intent licence = new Intent().setFlags(3).putExtra("recomment", localCar("沪C24680"));
		logIn(launch(LoginMainActivity.class, licence), newPhone());
		UploadDriver upload = next(UploadDriver.class);
		// The test waits until the car row has its server id before any picture is picked.
		waitFor(() -> stored("沪C24680").size() == 1 && stored("沪C24680").get(0).getCarID() > 0);
		File photo = new File(app.getCacheDir(), "licence.png");
		// A real 400 by 300 PNG written to the cache dir, so the picked file can be decoded.
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		// The server cannot be reached: the user is told, and asked for the picture again.
		whileTheServerIsDown(() -> {
			pick(upload, photo);
			toast(app.getString(R.string.network_error));
		});
		// text_example visible again means the screen is back to asking for a picture.
		assertEquals(View.VISIBLE, upload.findViewById(R.id.text_example).getVisibility());
		// A refusal without data shows its message.
		whileTheServerAnswers("{\"errorCode\":\"4\",\"errorMessage\":\"车辆不存在，请先同步车辆\"}", () -> pick(upload, photo));
		toast("车辆不存在，请先同步车辆");
		// A picture that cannot be read (gone from the album) sends nothing, not the one picked before.
		pick(upload, new File(app.getCacheDir(), "gone.png"));
		// With no answer to wait for, a fixed pause and a drain of pending requests show whether
		// anything was sent; the stored car's audit flag must still be 0.
		Thread.sleep(500);
		drainRequests();
		assertEquals(0, stored("沪C24680").get(0).getAuditFlag());
		// The earlier good photo still uploads, so the unreadable pick did not leave the screen
		// stuck.
		pick(upload, photo);
		toast("上传成功");
	}

	@Test
	public void aCouponPageWithoutAQueryOpensAndItsAlertsLetThePageGoOn() throws Exception {
		loginAs(newPhone());
		MyDatad coupon = new MyDatad();
		coupon.setTitle("20元车险优惠券");
		coupon.setWeb_link(host + "/pages/coupon.html");
		// The coupon's link has no query string, and the page must load exactly that URL.
		CouponListActivity page = launch(CouponListActivity.class, new Intent().putExtra("mode", coupon));
		WebView web = (WebView) page.findViewById(R.id.coupon_web);
		assertEquals(host + "/pages/coupon.html", shadowOf(web).getLastLoadedUrl());
		// The page's alert ends when the user taps OK, or goes back.
		List<Boolean> results = new ArrayList<Boolean>();
		// Each JsResult records its outcome in results; the OK tap must confirm it, giving true.
		JsResult tapped = new JsResult(done -> results.add(done.getResult()));
		shadowOf(web).getWebChromeClient().onJsAlert(web, host + "/pages/coupon.html", "已领取", tapped);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog's click handler run before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[true]", results.toString());
		JsResult left = new JsResult(done -> results.add(done.getResult()));
		shadowOf(web).getWebChromeClient().onJsAlert(web, host + "/pages/coupon.html", "已领取", left);
		// Cancelling the dialog, as the back key does, must cancel the page's alert rather than
		// leave it waiting.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(left).wasCancelled());
	}

	@Test
	public void theProfileOpensWithNoStoredUserAndItsCameraFileNameHasNoColon() throws Exception {
		// No user was logged in, so the screen must open with no stored user.
		MainUserActivity profile = launch(MainUserActivity.class, new Intent());
		assertEquals(profile.getString(R.string.selfmessage), text(profile, R.id.nav_titil_text));
		profile.findViewById(R.id.person_login_inVieww).performClick();
		// phone_update_city is the popup entry that starts the camera; its EXTRA_OUTPUT URI names
		// the file the photo goes to.
		popup(R.id.phone_update_city).performClick();
		Uri output = shadowOf(app).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The last segment doubles as the failure message, so a bad name shows up in the report.
		assertFalse(output.getLastPathSegment(), output.getLastPathSegment().contains(":"));
	}

	@Test
	public void registerWithAPasswordOnTheScreenTheHostStarts() throws Exception {
		// On this screen tv_edit takes the SMS code and ed_password the new password.
		RegisterActivity register = launch(RegisterActivity.class, new Intent());
		((EditText) register.findViewById(R.id.tv_edit)).setText(smsCode(register, newPhone()));
		((EditText) register.findViewById(R.id.ed_password)).setText("abc123");
		register.findViewById(R.id.register).performClick();
		waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetThePasswordOfAnAccount() throws Exception {
		String phone = newPhone();
		LoginMainActivity login = launch(LoginMainActivity.class, new Intent());
		// Logging in first creates the account, so the reset targets an existing number.
		logIn(login, phone);
		waitFor(login::isFinishing);
		// Uses the same field layout as the register screen.
		ForgetActivity forget = launch(ForgetActivity.class, new Intent());
		((EditText) forget.findViewById(R.id.tv_edit)).setText(smsCode(forget, phone));
		((EditText) forget.findViewById(R.id.ed_password)).setText("newpass1");
		forget.findViewById(R.id.register).performClick();
		waitFor(forget::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void theLoginScreenOpensTheAgreementAndTheHelpPage() throws Exception {
		// link, its page, the page's web view and what it loads
		Object[][] links = {
				{ R.id.tv_service, ServiceActivity.class, R.id.myweb, "http://app.vendor.example/activity/service/wzagreement.jsp" },
				{ R.id.verifi_code_text, VerifyActivity.class, R.id.myweb_view, "http://app.helpdesk.example/static/app/help.jsp" } };
		for (Object[] link : links) {
			// A fresh login screen is launched for each link.
			launch(LoginMainActivity.class, new Intent()).findViewById((Integer) link[0]).performClick();
			// The cast from Object is unchecked, hence the suppression on the method.
			Activity page = next((Class<? extends Activity>) link[1]);
			assertEquals(link[3], shadowOf((WebView) page.findViewById((Integer) link[2])).getLastLoadedUrl());
		}
	}
}
