/*
 * Exercises the insurance flow through the app's screens: the insurer list and its banner, photo
 * and date upload, coverage choice, phone binding, order follow-up, paging of my orders, payment
 * through WXAPIStandIn, insured-person and address entry, coupons and the completed order. Tests
 * share AppTestBase's backend object. Some of them change its quoteSeconds and pageSize settings
 * or WXAPIStandIn's paid flag, and an @After method puts those back. Answers arrive
 * asynchronously, so helpers poll with waitFor until views or list counts settle. Tests that only
 * need an order in place call APIClient.saveOrUpdateOrder directly and read the JSON answer with
 * Gson.
 */
package com.dalribex.illegal.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.RecommentActivity;
import com.dalribex.illegal.activity.insurance.AssuredActivity;
import com.dalribex.illegal.activity.insurance.BoundUserPhoneActivity;
import com.dalribex.illegal.activity.insurance.CertificateUpLoadActivity;
import com.dalribex.illegal.activity.insurance.ChooseInsurActivity;
import com.dalribex.illegal.activity.insurance.CitySelectionActivity;
import com.dalribex.illegal.activity.insurance.CompleteDetailOrderActivity;
import com.dalribex.illegal.activity.insurance.CouponsActivity;
import com.dalribex.illegal.activity.insurance.DeliveryAddressActivity;
import com.dalribex.illegal.activity.insurance.DetailsOrderActivity;
import com.dalribex.illegal.activity.insurance.ExamineActivity;
import com.dalribex.illegal.activity.insurance.InsurDetailsActivity;
import com.dalribex.illegal.activity.insurance.InsuredInfoActivity;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.activity.insurance.PayCompleteActivity;
import com.dalribex.illegal.activity.insurance.UserOrderActivity;
import com.dalribex.illegal.base.widget.FunnelLoadingView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CouponListRequest;
import com.dalribex.illegal.http.request.SubmitInsurReuquest;
import com.dalribex.illegal.http.response.InsurCompanyItem;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.http.response.UserOrderResponse;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.main.WelcomActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.WXAPIStandIn;

/**
 * Issue 7, insurance from the insurer list to an order placed, followed and paid (J1-J13 of
 * shared/notes/insurance.md), run from the app's screens against the stand-ins.
 */
public class InsuranceTest extends AppTestBase {

	/**
	 * Runs after every test, so a changed quote delay, page size or paid flag cannot leak into the
	 * next test.
	 */
	@After
	public void unpaidAndTheDataFileSettingsAgain() {
		WXAPIStandIn.reset();
		backend.setSetting("quoteSeconds", 30); // the data file's values
		backend.setSetting("pageSize", 5);
	}

	private View shown(final View root, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				View v = root.findViewById(id);
				// isShown requires the view and all of its ancestors to be visible, not just the
				// view itself.
				return v != null && v.isShown();
			}
		});
		return root.findViewById(id);
	}

	private <T extends View> T loaded(final T list) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getCount includes any header and footer views of a ListView, so the threshold
				// counts them too.
				return ((AdapterView<?>) list).getCount() > 3;
			}
		});
		return list;
	}

	/** The list once it shows the given number of rows (besides its header and footer). */
	private ListView rows(Activity screen, int id, final int rows) throws Exception {
		final ListView list = (ListView) screen.findViewById(id);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The extra 2 is one header and one footer row; for example, rows = 5 waits for a
				// count of 7. A null adapter means the list is not bound yet.
				return list.getAdapter() != null && list.getCount() == rows + 2;
			}
		});
		return list;
	}

	private File picture(String name) throws Exception {
		File file = new File(app.getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// Writes a real 64x48 JPEG into the cache directory, so the upload code has an actual
		// image to read.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** The user picks a picture from the gallery for the slot tapped; the host answers with it. */
	private void pickPhoto(final CertificateUpLoadActivity upload, int slot, final int spinner) throws Exception {
		upload.findViewById(slot).performClick();
		// The slot's popup offers the choices; this one starts the gallery request checked below.
		popup(R.id.phone_delete_text).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Delivering the file URI through the shadow stands for the picker returning it.
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("p.jpg"))));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The upload counts as finished once the slot's loading view stops animating.
				return !((FunnelLoadingView) upload.findViewById(spinner)).animationStart;
			}
		});
	}

	private void pickDate(CertificateUpLoadActivity upload, int field, int yearsAhead) {
		upload.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		NumberPicker year = (NumberPicker) dialog.findViewById(R.id.date_selector_year);
		// A yearsAhead of 0 keeps the picker's preset year.
		year.setValue(year.getValue() + yearsAhead);
		dialog.findViewById(R.id.date_selector_confirm).performClick();
	}

	/** A quote request as the upload screen hands it on: insurer, both photos, both dates. */
	private SubmitInsurReuquest quoteRequest() {
		SubmitInsurReuquest request = new SubmitInsurReuquest();
		request.setCompanyId("2");
		request.setInsurCompId("2");
		request.setTravelCardUrl("/upload/cert/licence.jpg");
		request.setIdCardUrl("/upload/cert/id.jpg");
		request.setTrafficInsurEffecDate("2030-01-01");
		request.setBussiInsurEffecDate("2030-02-01");
		return request;
	}

	private ActivityController<ChooseInsurActivity> chooser() throws Exception {
		final ActivityController<ChooseInsurActivity> screen = Robolectric.buildActivity(ChooseInsurActivity.class,
				new Intent().putExtra("insurCompany", quoteRequest())).setup();
		final ChooseInsurActivity choose = screen.get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A non-empty tip text marks the coverages as loaded.
				return text(choose, R.id.insur_tip_text).length() > 0;
			}
		});
		return screen;
	}

	/** The row of a coverage, found by its name (rows are rebuilt after every change). */
	private View coverage(Activity choose, String name, int id) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches substrings, so the loop below keeps only the exact name on
		// insu_name_id, then climbs three parents to reach the row.
		choose.findViewById(R.id.insur_class_listview).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v.getId() == R.id.insu_name_id && ((TextView) v).getText().toString().equals(name)) {
				return ((View) v.getParent().getParent().getParent()).findViewById(id);
			}
		}
		// The failure carries the missing coverage's name.
		throw new AssertionError(name);
	}

	/** The price of a coverage in the order's "id:name:value:price:..." list, which must hold it. */
	private static double price(UserOrderItem order, int id) {
		// Splitting on the id followed by its two fields leaves the price at the head of element
		// 1. For example, "1:交强险:1:950:x,101:车辆损失险:1:2000:y" with id 101 leaves "2000:y", so 2000.
		// The (^|,) anchor keeps id 1 from matching inside 101. A missing id throws
		// ArrayIndexOutOfBoundsException.
		String rest = order.getInsurPriceList().split("(^|,)" + id + ":[^:]*:[^:]*:")[1];
		return Double.parseDouble(rest.substring(0, rest.indexOf(':')));
	}

	/** Types the phone, asks for a code and confirms with the code given (null: the one sent). */
	private void confirmPhone(BoundUserPhoneActivity bind, final String phone, String code) throws Exception {
		((EditText) bind.findViewById(R.id.phone_edit)).setText(phone);
		bind.findViewById(R.id.ver_code_btn).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits until the backend has recorded a code for this phone, since the request is
				// sent asynchronously.
				return backend.lastSmsCode(phone) != null;
			}
		});
		((EditText) bind.findViewById(R.id.ver_code_edit)).setText(code != null ? code : backend.lastSmsCode(phone));
		bind.findViewById(R.id.confirm_btn).performClick();
	}

	/** Places an order through the app's APIClient, for tests whose job is not the quote itself. */
	private UserOrderItem order(UserInfoINLogin user, boolean bothPhotos) throws Exception {
		SubmitInsurReuquest request = quoteRequest();
		request.setUserId(user.getId());
		// Without the ID photo the order lacks a certificate, which the review test below expects
		// to be sent to manual handling.
		request.setIdCardUrl(bothPhotos ? request.getIdCardUrl() : null);
		// Each entry is id:name:amount; the third-party cover's 500000 is what the completed
		// screen later shows as 50W.
		request.setInsurTypesList("1:交强险:1,101:车辆损失险:1,102:第三者责任险:500000,301:不计免赔(车损):1");
		request.setChannelId(6);
		Answer answer = new Answer();
		APIClient.saveOrUpdateOrder(request, answer);
		// await returns the answer's body, which is parsed to reach the placed order.
		return new Gson().fromJson(await(answer), UserOrderResponse.class).getData().getOrder();
	}

	/** An order quoted at once and awaiting payment; filled: with insured person and address. */
	private UserOrderItem payable(UserInfoINLogin user, boolean filled) throws Exception {
		// A zero delay makes the order quoted at once, so it waits for payment; the @After method
		// puts back 30.
		backend.setSetting("quoteSeconds", 0);
		UserOrderItem order = order(user, true);
		if (filled) {
			SubmitInsurReuquest update = new SubmitInsurReuquest();
			// The id is turned into a string with + "".
			update.setId(order.getId() + "");
			update.setInsurName("张三");
			update.setInsurIdCard("110101199003071234");
			update.setRecipientName("张三");
			update.setRecipientMobileNo(user.getMoblie());
			update.setRecipientState("10101");
			update.setRecipientCity("101010100");
			update.setRecipientTown("101010102");
			update.setFullAddress("中关村大街1号");
			Answer answer = new Answer();
			APIClient.saveOrUpdateOrder(update, answer);
			await(answer);
		}
		return order;
	}

	private ListView orderList(int rows) throws Exception {
		return rows(launch(UserOrderActivity.class, new Intent()), R.id.order_list, rows);
	}

	/** The order's detail screen, opened from my orders, once it shows the order. */
	private DetailsOrderActivity details() throws Exception {
		// Position 1 is the first order, after the list's header row.
		orderList(1).performItemClick(null, 1, 0);
		final DetailsOrderActivity details = next(DetailsOrderActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The layout's coupon text shows before the order does; the premium only with it.
				return text(details, R.id.bao_money_text).length() > 0;
			}
		});
		return details;
	}

	@Test
	public void insurerListFromTheHomeShortcutAndTheDiscoverTab() throws Exception {
		MainActivity main = launch(MainActivity.class, new Intent());
		View root = main.getWindow().getDecorView();
		shown(root, R.id.insur_linear).performClick();
		ParityInsurCompanyActivity list = next(ParityInsurCompanyActivity.class);
		ListView companies = loaded((ListView) list.findViewById(R.id.insur_company_listview));
		// The banner header, then the seven insurers; a tap on one opens the photo upload.
		assertEquals(3, ((ViewPager) list.findViewById(R.id.insur_banner_viewpager)).getAdapter().getCount());
		// Position 2 is an insurer row after the banner header; its item must carry insurer id "1"
		// to the upload screen.
		companies.performItemClick(null, 2, 0);
		assertEquals("1", ((InsurCompanyItem) next(CertificateUpLoadActivity.class).getIntent().getSerializableExtra("insurCompany")).getComponyId());
		list.findViewById(R.id.insur_banner_viewpager).findViewById(R.id.prefer_image).performClick();
		next(RecommentActivity.class);

		((RadioButton) main.findViewById(R.id.service)).performClick();
		AdapterView<?> grid = loaded((AdapterView<?>) shown(root, R.id.discover_view));
		grid.performItemClick(null, 0, 0);
		next(ParityInsurCompanyActivity.class);
	}

	@Test
	public void bannersAdvanceEveryFiveSecondsWrapAndStopWithTheScreen() throws Exception {
		ActivityController<ParityInsurCompanyActivity> screen = Robolectric.buildActivity(ParityInsurCompanyActivity.class).setup();
		loaded((ListView) screen.get().findViewById(R.id.insur_company_listview));
		ViewPager banner = (ViewPager) screen.get().findViewById(R.id.insur_banner_viewpager);
		// Every 5 s the banner moves one page, and after page 2 it wraps back to 0.
		int[] pages = { 1, 2, 0, 1 };
		for (int page : pages) {
			pass(5000);
			assertEquals(page, banner.getCurrentItem());
		}
		screen.pause().stop().destroy();
		pass(5000);
		// After the screen is destroyed, another 5 s leaves the page at 1, so the timer has
		// stopped.
		assertEquals(1, banner.getCurrentItem());
	}

	@Test
	public void theInsurerListBoundAgainKeepsOneBannerTimerAndItsLinesWhileScrolling() throws Exception {
		ParityInsurCompanyActivity screen = launch(ParityInsurCompanyActivity.class, new Intent());
		ListView companies = loaded((ListView) screen.findViewById(R.id.insur_company_listview));
		ViewPager banner = (ViewPager) screen.findViewById(R.id.insur_banner_viewpager);
		pass(2500);
		// A data refresh binds the banner header again: the timer restarts rather than doubling.
		HeaderViewListAdapter rows = (HeaderViewListAdapter) companies.getAdapter();
		((BaseAdapter) rows.getWrappedAdapter()).notifyDataSetChanged();
		// At 5.1 s the page must still be 0: the refresh at 2.5 s restarted the timer, so its
		// first tick falls at 7.5 s. A second, surviving timer would have moved the page by now.
		pass(2600);
		assertEquals(0, banner.getCurrentItem());
		pass(2500);
		assertEquals(1, banner.getCurrentItem());
		// Scrolling down and back, only the last insurer's row hides its divider.
		int last = rows.getHeadersCount() + rows.getWrappedAdapter().getCount() - 1;
		// Ten steps down and twelve up, so the list returns past its top.
		for (int step : new int[] { 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60, -60 }) {
			companies.scrollListBy(step);
			shadowOf(Looper.getMainLooper()).idle();
			for (int c = 0; c < companies.getChildCount(); c++) {
				View line = companies.getChildAt(c).findViewById(R.id.but_line);
				if (line != null) {
					// A child's adapter position is the first visible position plus its child
					// index.
					assertEquals(companies.getFirstVisiblePosition() + c == last ? View.GONE : View.VISIBLE, line.getVisibility());
				}
			}
		}
	}

	@Test
	public void licenceAndIdPhotosUploadAndEachDateKeepsItsOwnInsurance() throws Exception {
		// Marks external storage as mounted, so the camera option can create its output file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InsurCompanyItem insurer = new InsurCompanyItem();
		insurer.setComponyId("2");
		CertificateUpLoadActivity upload = launch(CertificateUpLoadActivity.class, new Intent().putExtra("insurCompany", insurer));
		upload.findViewById(R.id.confirm_btn).performClick();
		// Confirming with no photo yet toasts the driving-licence tip.
		assertEquals(upload.getString(R.string.upload_driving_tip_text), ShadowToast.getTextOfLatestToast());
		// The camera is given a file whose name has no colon.
		upload.findViewById(R.id.driving_image).performClick();
		// This popup choice starts the camera request whose output URI is checked below.
		popup(R.id.phone_update_city).performClick();
		Uri output = shadowOf(upload).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertFalse(output.getLastPathSegment(), output.getLastPathSegment().contains(":"));
		pickPhoto(upload, R.id.driving_image, R.id.dri_loadingimage);
		pickPhoto(upload, R.id.card_text, R.id.card_loadingimage);
		upload.findViewById(R.id.confirm_btn).performClick();
		// With both photos in place, the missing dates are the next complaint.
		assertEquals(upload.getString(R.string.select_str_tip_date), ShadowToast.getTextOfLatestToast());
		pickDate(upload, R.id.strong_risk_date_text, 0);
		pickDate(upload, R.id.business_risk_date_text, 1);
		upload.findViewById(R.id.confirm_btn).performClick();

		SubmitInsurReuquest request = (SubmitInsurReuquest) next(ChooseInsurActivity.class).getIntent().getSerializableExtra("insurCompany");
		assertEquals("2", request.getCompanyId());
		assertTrue(request.getTravelCardUrl().startsWith("/upload/"));
		assertTrue(request.getIdCardUrl().startsWith("/upload/"));
		assertEquals(text(upload, R.id.strong_risk_date_text), request.getTrafficInsurEffecDate());
		assertEquals(text(upload, R.id.business_risk_date_text), request.getBussiInsurEffecDate());
		// A string comparison orders yyyy-MM-dd dates correctly, and the business date was set one
		// year later.
		assertTrue(request.getBussiInsurEffecDate().compareTo(request.getTrafficInsurEffecDate()) > 0);
	}

	@Test
	public void coveragesAndAmountsChosenAndTheQuoteOrderPlaced() throws Exception {
		loginAs("13800000031");
		// The insurer list is opened first, so the test can later check that placing the order
		// finishes it.
		ParityInsurCompanyActivity list = launch(ParityInsurCompanyActivity.class, new Intent());
		ChooseInsurActivity choose = chooser().get();
		// An add-on needs its parent: without the own-damage cover the scratch cover cannot be ticked.
		coverage(choose, "车辆损失险", R.id.insu_state_image).performClick();
		coverage(choose, "车身划痕险", R.id.top_item_layout).performClick();
		assertEquals("请先选择车辆损失险", ShadowToast.getTextOfLatestToast());
		coverage(choose, "车辆损失险", R.id.top_item_layout).performClick();
		coverage(choose, "车辆损失险", R.id.deduct_text).performClick();
		coverage(choose, "车身划痕险", R.id.top_item_layout).performClick();
		// Tapping the state image toggles the coverage; here it ticks the theft cover.
		coverage(choose, "全车盗抢险", R.id.insu_state_image).performClick();
		coverage(choose, "车身划痕险", R.id.insur_amount_id).performClick();
		Dialog amounts = ShadowDialog.getLatestDialog();
		((NumberPicker) amounts.findViewById(R.id.insur_selector_picker)).setValue(2);
		amounts.findViewById(R.id.insur_selector_confirm).performClick();
		assertEquals("1W", ((TextView) coverage(choose, "车身划痕险", R.id.insur_amount_id)).getText().toString());
		choose.findViewById(R.id.confirm_btn).performClick();

		ExamineActivity examine = next(ExamineActivity.class);
		UserOrderItem order = (UserOrderItem) examine.getIntent().getSerializableExtra("order_item");
		assertEquals(6, order.getOrderStatus());
		assertTrue(order.getInsurPriceList(), order.getInsurPriceList().contains("202:车身划痕险:10000:"));
		assertTrue(order.getInsurPriceList().contains("103:全车盗抢险:1:"));
		// Unticking the own-damage cover also unticked its waiver; ticked again, it is in the order
		// with its price, 15 % of the cover's.
		assertEquals(price(order, 101) * 0.15, price(order, 301), 0.01);
		assertEquals("2030-01-01", order.getTrafficInsurEffecDate());
		// Placing the order closes the upload and insurer-list screens behind it.
		assertTrue(choose.isFinishing());
		assertTrue(list.isFinishing());
	}

	@Test
	public void quickRegisterWithAnSmsCodeBeforeOrdering() throws Exception {
		ActivityController<ChooseInsurActivity> choose = chooser();
		// With no user signed in, confirming leads to the phone-binding screen.
		choose.get().findViewById(R.id.confirm_btn).performClick();
		BoundUserPhoneActivity bind = next(BoundUserPhoneActivity.class);
		String phone = "13800000041";
		// An answer that cannot be read leaves the code button working.
		((EditText) bind.findViewById(R.id.phone_edit)).setText(phone);
		// A reply that is not JSON must not leave the code button stuck.
		whileTheServerAnswers("<html>502 Bad Gateway</html>", () -> bind.findViewById(R.id.ver_code_btn).performClick());
		confirmPhone(bind, phone, null);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Constants.getUserInfo() != null;
			}
		});
		assertEquals(phone, Constants.getUserInfo().getMoblie());
		assertTrue(bind.isFinishing());
		// Back on the coverages, the user confirms again and the order is placed for the new account.
		choose.pause().resume();
		choose.get().findViewById(R.id.confirm_btn).performClick();
		UserOrderItem order = (UserOrderItem) next(ExamineActivity.class).getIntent().getSerializableExtra("order_item");
		assertTrue(order.getId() > 0);
	}

	@Test
	public void aSignedInUserWithoutPhoneBindsTheTypedPhoneOnlyWithItsCode() throws Exception {
		UserInfoINLogin user = loginAs("13800000051");
		user.setMoblie(null);
		Constants.saveUserInfo(user);
		chooser().get().findViewById(R.id.confirm_btn).performClick();
		BoundUserPhoneActivity bind = next(BoundUserPhoneActivity.class);
		assertEquals(user.getId(), bind.getIntent().getStringExtra("userId"));
		// A code that differs from the one sent: "1111" if the sent code is "0000", otherwise
		// "0000".
		confirmPhone(bind, "13800000052", "0000".equals(backend.lastSmsCode("13800000052")) ? "1111" : "0000");
		toast("验证码错误或已过期");
		// A wrong code must leave the user's phone unset.
		assertEquals(null, Constants.getUserInfo().getMoblie());
		((EditText) bind.findViewById(R.id.ver_code_edit)).setText(backend.lastSmsCode("13800000052"));
		bind.findViewById(R.id.confirm_btn).performClick();
		toast(bind.getString(R.string.bingd_success_text));
		assertEquals("13800000052", Constants.getUserInfo().getMoblie());
		assertTrue(bind.isFinishing());
	}

	@Test
	public void ordersUnderQuotingOrReviewAreFollowedAndReachCustomerService() throws Exception {
		UserInfoINLogin user = loginAs("13800000071");
		order(user, true);
		// The second order has no ID photo.
		order(user, false);
		ListView list = orderList(2);
		// Newest first: the order missing its ID photo waits for manual review.
		list.performItemClick(null, 1, 0);
		ExamineActivity review = next(ExamineActivity.class);
		assertEquals("需人工处理", text(review, R.id.order_state_text));
		assertEquals("证件照片缺失，请联系客服补充上传", text(review, R.id.order_desc_text));
		list.performItemClick(null, 2, 0);
		ExamineActivity quoting = next(ExamineActivity.class);
		assertTrue(text(quoting, R.id.order_state_text).startsWith("倒计时:"));
		// 31 s passes the 30 s quote delay, so the countdown gives way to the calculation text.
		pass(31000);
		assertEquals(quoting.getString(R.string.calculation_text), text(quoting, R.id.order_state_text));

		quoting.findViewById(R.id.cu_service_btn).performClick();
		popup(R.id.on_line_linear).performClick();
		assertEquals("lebaochexian", started(KFChatActivity.class).getStringExtra(KFChatActivity.EXTRA_WORKGROUP));
		quoting.findViewById(R.id.cu_service_btn).performClick();
		popup(R.id.service_phone_linear).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		quoting.findViewById(R.id.nav_back_btn).performClick();
		next(UserOrderActivity.class);
	}

	@Test
	public void myOrdersComeFivePerPage() throws Exception {
		UserInfoINLogin user = loginAs("13800000081");
		// Six orders against a page size of 5 leave one order for the second page.
		for (int i = 0; i < 6; i++) {
			order(user, true);
		}
		ListView list = orderList(5);
		View more = list.findViewById(R.id.pull_refresh_footer_content);
		// count - 2 is the last order, since the footer sits after it.
		list.setSelection(list.getCount() - 2); // the user scrolls to the last order
		pass(100);
		assertTrue(more.isShown());
		more.performClick();
		rows((Activity) list.getContext(), R.id.order_list, 6);
		assertEquals("算费中", text((Activity) list.getContext(), R.id.bid_status_text));
		// The footer hides once no further page remains.
		assertEquals(View.GONE, more.getVisibility());
	}

	/** Taps "more" with the server out of reach, until the retry panel shows. */
	private void moreFails(ListView list) throws Exception {
		whileTheServerIsDown(() -> {
			list.findViewById(R.id.pull_refresh_footer_content).performClick();
			shown(list.getRootView(), R.id.nonekew);
		});
	}

	@Test
	public void aPageThatFailedToLoadComesWithMoreOrTheRetryPanel() throws Exception {
		backend.setSetting("pageSize", 2);
		UserInfoINLogin user = loginAs("13800000082");
		UserOrderItem newest = null;
		// Seven orders at two per page make pages of 2, 2, 2 and 1.
		for (int i = 0; i < 7; i++) {
			newest = order(user, true);
		}
		ListView list = orderList(2);
		Activity orders = (Activity) list.getContext();
		list.findViewById(R.id.pull_refresh_footer_content).performClick();
		rows(orders, R.id.order_list, 4);
		// The retry panel loads the list anew from the first page.
		moreFails(list);
		orders.findViewById(R.id.nonekew).performClick();
		// The retry panel reloads from the first page, so the count drops back to 2 and starts
		// with the newest order.
		rows(orders, R.id.order_list, 2);
		assertEquals(newest.getId(), ((UserOrderItem) list.getItemAtPosition(1)).getId());
		list.findViewById(R.id.pull_refresh_footer_content).performClick();
		rows(orders, R.id.order_list, 4);
		// "More" asks again for the page that failed.
		moreFails(list);
		list.findViewById(R.id.pull_refresh_footer_content).performClick();
		// The list grows from 4 to 6, so "more" fetched the page that failed rather than skipping
		// it.
		rows(orders, R.id.order_list, 6);
	}

	@Test
	public void anUnpaidOrderIsPaidByWeChatOnlyOnceTheStandInAndTheServerSaySo() throws Exception {
		UserOrderItem order = payable(loginAs("13800000091"), true);
		DetailsOrderActivity details = details();
		assertTrue(details.findViewById(R.id.once_pay_btn).isEnabled());
		// With no coupon applied, the amount to pay equals the premium.
		assertEquals(text(details, R.id.bao_money_text), text(details, R.id.money_text));
		// With the server out of reach the spinner goes and a toast says so.
		whileTheServerIsDown(() -> {
			details.findViewById(R.id.once_pay_btn).performClick();
			toast(details.getString(R.string.net_error_text));
		});
		// The progress dialog must be dismissed after the network failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The WeChat stand-in answers unpaid: the user stays on the unpaid order.
		details.findViewById(R.id.once_pay_btn).performClick();
		next(WXPayEntryActivity.class);
		toast("支付已取消");
		// A cancelled payment starts no further screen.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertFalse(details.isFinishing());

		WXAPIStandIn.setPaid(true);
		details.findViewById(R.id.once_pay_btn).performClick();
		next(WXPayEntryActivity.class);
		PayCompleteActivity complete = next(PayCompleteActivity.class);
		pass(100);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertTrue(details.isFinishing());
		// The backend must confirm the payment before the completed order is shown.
		assertTrue(backend.notifyPaid(order.getId()));
		complete.findViewById(R.id.view_detail_btn).performClick();
		CompleteDetailOrderActivity done = next(CompleteDetailOrderActivity.class);
		assertEquals(2, ((UserOrderItem) done.getIntent().getSerializableExtra("order_item")).getOrderStatus());
	}

	@Test
	public void theInsuredPersonIsEnteredBeforePaying() throws Exception {
		payable(loginAs("13800000111"), false);
		final DetailsOrderActivity details = details();
		details.findViewById(R.id.once_pay_btn).performClick();
		assertEquals(details.getString(R.string.insur_user_info_text), ShadowToast.getTextOfLatestToast());
		details.findViewById(R.id.insur_pro_relative).performClick();
		InsuredInfoActivity insured = next(InsuredInfoActivity.class);
		((EditText) insured.findViewById(R.id.insured_edit)).setText("李四");
		((EditText) insured.findViewById(R.id.card_edit)).setText("11010119900307123x");
		insured.findViewById(R.id.confirm_btn).performClick();
		returnResult(details, insured);
		assertEquals("11010119900307123X", ((UserOrderItem) shadowOf(insured).getResultIntent().getSerializableExtra("order_item")).getInsurIdCard());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(details, R.id.insur_prorect_name).equals("李四");
			}
		});
		details.findViewById(R.id.once_pay_btn).performClick();
		// With the insured person filled in, the missing recipient is the next complaint.
		assertEquals(details.getString(R.string.recipient_user_info_text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDeliveryAddressTakesItsRegionFromTheThreeLevelPicker() throws Exception {
		// The first start copies the database and downloads the regions, down to the districts.
		launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits until district-level rows (citylevel=2) exist, since the picker needs all
				// three levels.
				return CookieDBManager.getInstance().queryCitySQL("select * from weathercitys where citylevel=2", null, null, 0).size() > 0;
			}
		});
		payable(loginAs("13800000121"), false);
		final DetailsOrderActivity details = details();
		details.findViewById(R.id.address_relative).performClick();
		DeliveryAddressActivity address = next(DeliveryAddressActivity.class);
		address.findViewById(R.id.add_prvon_text).performClick();
		CitySelectionActivity region = next(CitySelectionActivity.class);
		((ListView) region.findViewById(R.id.my_list)).performItemClick(null, 0, 0);
		ListView levels = (ListView) popup(R.id.secon_list);
		// The popup lists the next level: first the city at 0, then the district at 1.
		levels.performItemClick(null, 0, 0);
		levels.performItemClick(null, 1, 0);
		returnResult(address, region);
		// The three region names are joined without separators.
		assertEquals("北京北京海淀区", text(address, R.id.add_prvon_text));
		((EditText) address.findViewById(R.id.add_name_edit)).setText("王五");
		((EditText) address.findViewById(R.id.add_phone_edit)).setText("13800000122");
		((EditText) address.findViewById(R.id.add_delive_edit)).setText("中关村大街1号");
		address.findViewById(R.id.confirm_btn).performClick();
		returnResult(details, address);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(details, R.id.address_text).equals("北京海淀区中关村大街1号");
			}
		});
		assertEquals("13800000122", text(details, R.id.address_phone_text));
	}

	@Test
	public void aCouponActivatedByCodeIsChosenForTheOrder() throws Exception {
		UserOrderItem order = payable(loginAs("13800000131"), true);
		final DetailsOrderActivity details = details();
		assertEquals("无可用优惠券", text(details, R.id.coupon_text));
		details.findViewById(R.id.couponse_relative).performClick();
		CouponsActivity coupons = next(CouponsActivity.class);
		// The first code is unknown and must be refused; the second activates.
		String[] codes = { "NOSUCH1", "LEBAO50" };
		for (String code : codes) {
			coupons.findViewById(R.id.insure_add).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.update_context)).setText(code);
			dialog.findViewById(R.id.confirm_text).performClick();
			toast(code.equals("LEBAO50") ? "激活成功" : "激活码不存在");
		}
		rows(coupons, R.id.coupons_list, 1).performItemClick(null, 1, 0);
		assertEquals("可抵扣 50.00 元", text(coupons, R.id.coup_info));
		coupons.findViewById(R.id.confirm).performClick();
		returnResult(details, coupons);
		assertEquals("已抵用  50.00 元", text(details, R.id.coupon_text));
		// The payable amount is the order total minus 50, formatted to two decimals; for example,
		// 3000 gives "2950.00".
		assertEquals(String.format("%.2f", order.getInsurTotalPrice() - 50), text(details, R.id.money_text));
	}

	/** The detail screen of the order in the given row, once it shows the coupon given. */
	private DetailsOrderActivity details(ListView list, int row, final String coupon) throws Exception {
		list.performItemClick(null, row, 0);
		final DetailsOrderActivity details = next(DetailsOrderActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Polls until the automatically chosen coupon text shows, which also marks the
				// order as loaded.
				return text(details, R.id.coupon_text).equals(coupon);
			}
		});
		return details;
	}

	@Test
	public void anotherCouponIsChosenOnceTheBestWasSpentOnAnotherOrder() throws Exception {
		UserInfoINLogin user = loginAs("13800000132");
		String[] codes = { "LEBAO20", "LEBAO50" };
		// Both coupons are activated directly through APIClient, so each order starts with the
		// best one, 50, chosen.
		for (String code : codes) {
			CouponListRequest activate = new CouponListRequest();
			activate.setUserId(user.getId());
			activate.setCode(code);
			Answer answer = new Answer();
			APIClient.getCouponListAndActivate(activate, answer);
			await(answer);
		}
		UserOrderItem first = payable(user, true);
		payable(user, true);
		ListView list = orderList(2);
		DetailsOrderActivity second = details(list, 1, "已抵用  50.00 元");
		// The first order is paid with the 50 yuan coupon meanwhile.
		WXAPIStandIn.setPaid(true);
		// Row 2 is the older order; paying it spends the 50 coupon.
		details(list, 2, "已抵用  50.00 元").findViewById(R.id.once_pay_btn).performClick();
		next(WXPayEntryActivity.class);
		next(PayCompleteActivity.class);
		assertTrue(backend.notifyPaid(first.getId()));
		second.findViewById(R.id.couponse_relative).performClick();
		CouponsActivity coupons = next(CouponsActivity.class);
		// Only the 20 coupon is left in the list.
		rows(coupons, R.id.coupons_list, 1).performItemClick(null, 1, 0);
		assertTrue(coupons.findViewById(R.id.confirm).isShown());
		coupons.findViewById(R.id.confirm).performClick();
		returnResult(second, coupons);
		assertEquals("已抵用  20.00 元", text(second, R.id.coupon_text));
	}

	@Test
	public void aCompletedOrderShowsItsPremiumsAndDates() throws Exception {
		UserOrderItem order = payable(loginAs("13800000101"), true);
		backend.notifyPaid(order.getId());
		orderList(1).performItemClick(null, 1, 0);
		CompleteDetailOrderActivity done = next(CompleteDetailOrderActivity.class);
		assertEquals("2030-01-01", text(done, R.id.str_date_text));
		assertEquals("2030-02-01", text(done, R.id.business_text));
		assertEquals("北京 海淀区中关村大街1号", text(done, R.id.address_text));
		LinearLayout premiums = (LinearLayout) done.findViewById(R.id.insur_list_linear);
		// Four coverage rows plus one more child view.
		assertEquals(4 + 1, premiums.getChildCount());
		// Child 2 is the third-party cover, its 500000 amount shown as 50W.
		assertEquals("第三者责任险(50W)", ((TextView) premiums.getChildAt(2).findViewById(R.id.insur_class_name)).getText().toString());
		assertEquals(text(done, R.id.money_count_text), String.format("%.2f", order.getInsurTotalPrice()));
	}

	@Test
	public void coverageAndAssuredExplanations() throws Exception {
		ChooseInsurActivity choose = chooser().get();
		// The tip icon opens that coverage's explanation.
		coverage(choose, "第三者责任险", R.id.insur_tip_ico).performClick();
		InsurDetailsActivity explained = next(InsurDetailsActivity.class);
		assertEquals("对第三者造成的人身伤亡和财产损失", text(explained, R.id.insur_project_text));
		assertEquals("强烈建议购买", text(explained, R.id.recomm_text));
		explained.findViewById(R.id.btn_close).performClick();
		assertTrue(explained.isFinishing());

		payable(loginAs("13800000141"), true);
		details().findViewById(R.id.assured_imag).performClick();
		AssuredActivity assured = next(AssuredActivity.class);
		assured.findViewById(R.id.close_btn).performClick();
		assertTrue(assured.isFinishing());
	}
}
