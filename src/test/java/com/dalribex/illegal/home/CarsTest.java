/*
 * Covers the cars of the home tab: the list rows and shortcuts, adding, editing and deleting cars
 * logged out in the phone database and logged in on the server too, car types, query cities,
 * insurers, violation queries with paging and refresh, syncing with the server, receiver cleanup
 * and licence certification. home copies the database, stores the given cars through
 * CookieDBManager and launches MainActivity, waiting until the list shows them. serverCar and
 * serverCars reach the server through the app's own APIClient, so tests set up and check the
 * server side apart from the screens. pick, drag, chooseDate and grid drive lists, touch, the date
 * dialog and nested grids; receivers reads LocalBroadcastManager's private map by reflection.
 */
package com.dalribex.illegal.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.AddCarActivity;
import com.dalribex.illegal.activity.CarTypeActivity;
import com.dalribex.illegal.activity.CityActivity;
import com.dalribex.illegal.activity.CarTypeListActivity;
import com.dalribex.illegal.activity.IllegalActivity;
import com.dalribex.illegal.activity.InsurActivity;
import com.dalribex.illegal.activity.InsuranceCompanyListActivity;
import com.dalribex.illegal.activity.ShowTipActivity;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.base.BaseResponse;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.UserIdRequest;
import com.dalribex.illegal.http.response.CarInfoModel;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.http.response.ObtainCarInfoResponse;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.login.LoginMainActivity;
import com.dalribex.illegal.login.UploadDriver;
import com.dalribex.illegal.login.WdentificationActivity;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DataBaseUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarsTest extends AppTestBase {

	/** The home tab of an install whose database (copied as on the first start) holds these cars. */
	private MainActivity home(DBCarListModel... cars) throws Exception {
		// saveCarInfo writes into this database, so it must be copied before any car is stored.
		new DataBaseUtil(app).copyDataBase();
		for (DBCarListModel car : cars) {
			CookieDBManager.getInstance().saveCarInfo(car);
		}
		MainActivity main = launch(MainActivity.class, new Intent());
		// Child 0 is the header and child 1 the shortcut row, so the first car row is child 2; the
		// wait needs more than 1 + min(n, 1) children, i.e. more than 1 with no cars and more than
		// 2 with any, such as 3 cars giving more than 2.
		waitFor(() -> list(main).getAdapter() != null && list(main).getChildCount() > 1 + Math.min(cars.length, 1));
		return main;
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.zoom_listview);
	}

	/**
	 * codes are the query city codes in quotes, as "'110100'", and names the city names; both may
	 * be null.
	 */
	private static DBCarListModel car(String plate, String codes, String names) {
		DBCarListModel car = new DBCarListModel();
		car.setCar_number(plate);
		car.setBreakrule_city(codes);
		car.setQuerycity(names);
		return car;
	}

	/** A car of the logged-in user on the server (saved through the app's APIClient), not yet on the phone. */
	private DBCarListModel serverCar(String plate, String codes, String names) throws Exception {
		CarInfoRequest request = new CarInfoRequest();
		request.setUserId(Constants.getUserInfo().getId());
		request.setCarId(plate);
		request.setIllegalArea(codes);
		request.setEngineNo("E0");
		Answer answer = new Answer();
		APIClient.saveOrUpdateCar(request, answer);
		DBCarListModel car = car(plate, codes, names);
		car.setEngine_number("E0");
		// The server's cid becomes the local carID, linking the phone copy to the server row.
		car.setCarID(new Gson().fromJson(await(answer), BaseResponse.class).getCid());
		return car;
	}

	/**
	 * Reads the user's cars as the server holds them, used to check what the screens sent.
	 */
	private List<CarInfoModel> serverCars() throws Exception {
		UserIdRequest request = new UserIdRequest();
		request.setUserId(Constants.getUserInfo().getId());
		Answer answer = new Answer();
		APIClient.UserDownQuery(request, answer);
		return new Gson().fromJson(await(answer), ObtainCarInfoResponse.class).getData().getCarList();
	}

	private static AdapterView<?> grid(Activity cities, int row) {
		// Each row of the province list holds a grid of hot cities; row is the child index, not an
		// adapter position.
		return (AdapterView<?>) ((ListView) cities.findViewById(R.id.provinceList)).getChildAt(row).findViewById(R.id.hot_city_grid);
	}

	private static void chooseDate(int year, int month, int day) {
		// The values go straight into the dialog's three NumberPickers; chooseDate(2020, 3, 9) is
		// stored as "2020-03-09".
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.date_selector_year)).setValue(year);
		((NumberPicker) dialog.findViewById(R.id.date_selector_month)).setValue(month);
		((NumberPicker) dialog.findViewById(R.id.date_selector_day)).setValue(day);
		dialog.findViewById(R.id.date_selector_confirm).performClick();
	}

	private static void drag(View view, float fromY, float toY) {
		// One gesture at x 100: down at fromY, move to toY 10 ms later, up there 20 ms in.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static void pick(AdapterView<?> list, int position) {
		// Subtracting the first visible position finds the child of an adapter position even when
		// scrolled, as position 7 with 5 first visible is child 2; the id is passed as 0.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
	}

	/** The app's local receivers of this action, or null when none is left. */
	private Object receivers(String action) throws Exception {
		// mActions is a private field of the support LocalBroadcastManager mapping each action to
		// its registered receivers; a null entry means none is registered.
		Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
		actions.setAccessible(true);
		return ((Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(app))).get(action);
	}

	@Test
	public void carListShowsTotalsAndTheFourShortcutsOpenTheirScreens() throws Exception {
		DBCarListModel car = car("京A12345", "'110100'", "北京");
		car.setIllegalCount(5);
		car.setTotalMoney(900);
		car.setAuditFlag(1);
		car.setCarSeriesId("101");
		MainActivity main = home(car);
		// Child 1 is the shortcut row and child 2 the row of the single car.
		View buttons = list(main).getChildAt(1);
		View row = list(main).getChildAt(2);
		assertEquals("驾驶证认证", text(buttons, R.id.hero_text));
		assertEquals("京A12345", text(row, R.id.car_num));
		assertEquals("5", text(row, R.id.un_num));
		// No score was set, so the row shows the default number string.
		assertEquals(main.getString(R.string.def_num), text(row, R.id.score_text));
		assertEquals("900", text(row, R.id.money_text1));
		// auditFlag 1 shows the certification-in-progress label.
		assertEquals("认证中", text(row, R.id.retext));
		assertEquals("奥迪A4L", text(row, R.id.car_size));

		// shortcuts[i] must open screens[i]; the last two both open WebViewActivity.
		int[] shortcuts = { R.id.insur_linear, R.id.hero_linear, R.id.killer_linear, R.id.tenance_linear };
		Class<?>[] screens = { ParityInsurCompanyActivity.class, WdentificationActivity.class, WebViewActivity.class, WebViewActivity.class };
		for (int i = 0; i < shortcuts.length; i++) {
			buttons.findViewById(shortcuts[i]).performClick();
			started(screens[i]);
		}
	}

	@Test
	public void addACarLoggedOutKeepsItOnThePhoneAndQueriesIt() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.add_cares).performClick();
		AddCarActivity add = next(AddCarActivity.class);
		// The form for a new car has no delete button.
		assertEquals(View.GONE, add.findViewById(R.id.text_delete).getVisibility());
		add.findViewById(R.id.abbr_text).performClick();
		// Position 2 of the abbreviation grid gives the plate prefix; the lowercase "a12345" is
		// stored uppercase behind it, as the plate checked below shows.
		pick((AdapterView<?>) popup(R.id.abb_gridview), 2);
		((EditText) add.findViewById(R.id.input_num)).setText("a12345");

		add.findViewById(R.id.ill_city_text).performClick();
		CityActivity cities = next(CityActivity.class);
		// Province row 2 opens a popup of its cities, and the first is picked.
		pick((ListView) cities.findViewById(R.id.provinceList), 2);
		pick((AdapterView<?>) popup(R.id.secon_list), 0);
		returnResult(add, cities);
		// The chosen city asks for both engine and VIN fields; the engine number is stored
		// uppercase, "E123456".
		assertEquals(View.VISIBLE, add.findViewById(R.id.engine_relat).getVisibility());
		assertEquals(View.VISIBLE, add.findViewById(R.id.vin_relativ).getVisibility());
		((EditText) add.findViewById(R.id.engine_edit)).setText("e123456");
		((EditText) add.findViewById(R.id.vin_edit)).setText("LSVAU033512345678");

		add.findViewById(R.id.car_type_select).performClick();
		CarTypeActivity types = next(CarTypeActivity.class);
		pick((ListView) types.findViewById(R.id.car_type_list), 1);
		pick((AdapterView<?>) popup(R.id.secon_list), 1);
		returnResult(add, types);

		add.findViewById(R.id.register_text_select).performClick();
		// Month and day are zero-padded when stored.
		chooseDate(2020, 3, 9);

		add.findViewById(R.id.query_btn).performClick();
		IllegalActivity query = next(IllegalActivity.class);
		assertEquals("冀A12345", ((TextView) query.findViewById(R.id.nav_titil_text)).getText().toString());
		DBCarListModel saved = stored("冀A12345").get(0);
		assertEquals("'620100'", saved.getBreakrule_city());
		assertEquals("兰州", saved.getQuerycity());
		assertEquals("E123456", saved.getEngine_number());
		assertEquals("LSVAU033512345678", saved.getVin_number());
		assertEquals("102", saved.getCarSeriesId());
		assertEquals("/upload/brand/audi.png", saved.getLogo());
		assertEquals("2020-03-09", saved.getRegistdate());
		// Logged out the car never reaches the server, so its carID stays 0.
		assertEquals(0, saved.getCarID());
	}

	@Test
	public void addACarLoggedInSavesItOnTheServerToo() throws Exception {
		loginAs("13577000001");
		MainActivity main = home();
		main.findViewById(R.id.add_cares).performClick();
		AddCarActivity add = next(AddCarActivity.class);
		add.findViewById(R.id.abbr_text).performClick();
		pick((AdapterView<?>) popup(R.id.abb_gridview), 0);
		((EditText) add.findViewById(R.id.input_num)).setText("B54321");
		add.findViewById(R.id.ill_city_text).performClick();
		CityActivity cities = next(CityActivity.class);
		pick(grid(cities, 1), 0);
		returnResult(add, cities);
		// For this hot city the VIN field stays hidden, unlike the city chosen in the previous
		// test.
		assertEquals(View.GONE, add.findViewById(R.id.vin_relativ).getVisibility());
		((EditText) add.findViewById(R.id.engine_edit)).setText("E1");
		add.findViewById(R.id.insure_add).performClick();
		next(IllegalActivity.class);
		CarInfoModel onServer = serverCars().get(0);
		assertEquals("京B54321", onServer.getCarNo());
		assertEquals("E1", onServer.getEngineNo());
		// The local copy keeps the id the server gave the car.
		assertEquals(onServer.getId(), stored("京B54321").get(0).getCarID());
	}

	@Test
	public void editALocalCarFromTheListKeepsItsRow() throws Exception {
		MainActivity main = home(car("京B11111", null, null));
		// carSysID is the local row id; the edit must update this row and not insert a new one.
		int row = stored("京B11111").get(0).getCarSysID();
		pick(list(main), 2);
		AddCarActivity edit = next(AddCarActivity.class);
		assertEquals("B11111", text(edit, R.id.input_num));
		((EditText) edit.findViewById(R.id.input_num)).setText("B22222");
		edit.findViewById(R.id.ill_city_text).performClick();
		CityActivity cities = next(CityActivity.class);
		pick(grid(cities, 1), 0);
		returnResult(edit, cities);
		((EditText) edit.findViewById(R.id.engine_edit)).setText("E2");
		edit.findViewById(R.id.insure_add).performClick();
		assertTrue(edit.isFinishing());
		// Changing the plate replaces the old one, leaving no row under it.
		assertTrue(stored("京B11111").isEmpty());
		DBCarListModel saved = stored("京B22222").get(0);
		assertEquals(row, saved.getCarSysID());
		assertEquals("北京", saved.getQuerycity());
		// The list refreshes after the save, so the test waits for the new plate at position 2.
		waitFor(() -> "京B22222".equals(((DBCarListModel) list(main).getItemAtPosition(2)).getCar_number()));
	}

	@Test
	public void editACarLoggedInFromItsViolationsUpdatesTheServer() throws Exception {
		loginAs("13577000002");
		MainActivity main = home(serverCar("京C33333", "'110100'", "北京"));
		pick(list(main), 2);
		IllegalActivity query = next(IllegalActivity.class);
		// more_btn opens the edit form from the violations screen.
		query.findViewById(R.id.more_btn).performClick();
		AddCarActivity edit = next(AddCarActivity.class);
		((EditText) edit.findViewById(R.id.engine_edit)).setText("E3");
		edit.findViewById(R.id.query_btn).performClick();
		next(IllegalActivity.class);
		// Saving replaces the old violations screen with a new one.
		assertTrue(query.isFinishing());
		assertEquals("E3", serverCars().get(0).getEngineNo());
		assertEquals("E3", stored("京C33333").get(0).getEngine_number());
	}

	@Test
	public void deleteACarLoggedOutOnThePhoneAndLoggedInOnTheServerToo() throws Exception {
		MainActivity main = home(car("京D44444", null, null));
		pick(list(main), 2);
		AddCarActivity form = next(AddCarActivity.class);
		form.findViewById(R.id.text_delete).performClick();
		// Deletion asks for confirmation in a dialog first.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
		assertTrue(form.isFinishing());
		assertTrue(stored("京D44444").isEmpty());

		loginAs("13577000003");
		DBCarListModel car = serverCar("京D55555", null, null);
		CookieDBManager.getInstance().saveCarInfo(car);
		// The form is opened directly with the server car as the "request" extra and flags 2.
		form = launch(AddCarActivity.class, new Intent().setFlags(2).putExtra("request", car));
		form.findViewById(R.id.text_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text).performClick();
		// Deletion may finish after the click, so the test waits for the row to go.
		waitFor(() -> stored("京D55555").isEmpty());
		assertTrue(serverCars().isEmpty());
		// 3 is the list's count with no cars, as 3 + 2 below holds two.
		waitFor(() -> list(main).getAdapter().getCount() == 3);
	}

	@Test
	public void setTheCarTypeWithTheLetterBarAndAHotBrand() throws Exception {
		loginAs("13577000004");
		MainActivity main = home(serverCar("京E66666", "'110100'", "北京"));
		list(main).getChildAt(2).findViewById(R.id.car_types).performClick();
		CarTypeActivity types = next(CarTypeActivity.class);
		ListView brands = (ListView) types.findViewById(R.id.car_type_list);
		AdapterView<?> hot = (AdapterView<?>) brands.getChildAt(0).findViewById(R.id.hot_car_type);
		View bar = types.findViewById(R.id.side_bar);
		// The touch lands at the middle of the second of 26 equal slots of the side bar, which
		// scrolls the brand list to that letter.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 26, 0));
		// The jump is posted, so 100 ms pass before the first visible brand is read.
		pass(100);
		assertEquals("宝马", ((DBCarTypeListModel) brands.getItemAtPosition(brands.getFirstVisiblePosition())).getBrandName());

		// Hot brand 3 opens a popup of series; series 1 sets the car type.
		pick(hot, 3);
		shadowOf(Looper.getMainLooper()).idle();
		pick((AdapterView<?>) popup(R.id.secon_list), 1);
		// The screen ends with result code 4 and stores series "113" locally at once.
		assertEquals(4, shadowOf(types).getResultCode());
		assertEquals("113", stored("京E66666").get(0).getCarSeriesId());
		// The server copy is updated after the click, so it is polled.
		waitFor(() -> "113".equals(serverCars().get(0).getCarSeriesId()));
	}

	@Test
	public void theTipShowsWhereTheEngineNumberIsAndATapClosesIt() throws Exception {
		AddCarActivity add = launch(AddCarActivity.class, new Intent().putExtra("flag", 1));
		add.findViewById(R.id.right_explain).performClick();
		ShowTipActivity tip = next(ShowTipActivity.class);
		tip.findViewById(R.id.parent_relative).performClick();
		// Any tap on the tip's root view closes it.
		assertTrue(tip.isFinishing());
	}

	@Test
	public void queryCitiesAreAtMostFiveWithoutRepeatsAndATapRemovesOne() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		AddCarActivity add = launch(AddCarActivity.class, new Intent().putExtra("flag", 1));
		assertEquals(View.GONE, add.findViewById(R.id.text_delete).getVisibility());
		add.findViewById(R.id.ill_city_text).performClick();
		CityActivity cities = next(CityActivity.class);
		pick((ListView) cities.findViewById(R.id.provinceList), 2);
		// The first city is accepted and shown in the form's city field.
		pick((AdapterView<?>) popup(R.id.secon_list), 0);
		returnResult(add, cities);
		assertEquals("兰州", text(add, R.id.ill_city_text));

		add.findViewById(R.id.ill_city_text).performClick();
		cities = next(CityActivity.class);
		pick((ListView) cities.findViewById(R.id.provinceList), 2);
		// Picking the same city again is refused with add_city_exce_tip and the screen stays open.
		pick((AdapterView<?>) popup(R.id.secon_list), 0);
		assertEquals(app.getString(R.string.add_city_exce_tip), ShadowToast.getTextOfLatestToast());
		assertFalse(cities.isFinishing());
		// Tapping the first entry of row 0's grid removes the one chosen city, leaving
		// Constants.bufferList empty.
		pick(grid(cities, 0), 0);
		assertTrue(Constants.bufferList.isEmpty());

		// Fills Constants.bufferList directly with five rows whose parentCode is not '0', keyed by
		// city code.
		for (ProvinceModel city : CookieDBManager.getInstance().queryCityBySQL("select * from citys where parentCode<>'0' limit 5", null, 0, "")) {
			Constants.bufferList.put(city.getCityCode(), city);
		}
		// A sixth city is refused with add_city_tip and the size stays 5.
		pick((AdapterView<?>) popup(R.id.secon_list), 0);
		assertEquals(app.getString(R.string.add_city_tip), ShadowToast.getTextOfLatestToast());
		assertEquals(5, Constants.bufferList.size());
	}

	/** Sets the insurer and the purchase date of the car, as the host starts InsurActivity. */
	private InsurActivity insure(DBCarListModel car) throws Exception {
		InsurActivity insur = launch(InsurActivity.class, new Intent().putExtra("request", car));
		insur.findViewById(R.id.insur_comp_text).performClick();
		InsuranceCompanyListActivity companies = next(InsuranceCompanyListActivity.class);
		// Company list position 1 is stored as insurance id 2.
		pick((ListView) companies.findViewById(R.id.company_list), 1);
		returnResult(insur, companies);
		assertEquals("平安保险", text(insur, R.id.insur_comp_text));
		insur.findViewById(R.id.buy_date).performClick();
		chooseDate(2025, 6, 1);
		insur.findViewById(R.id.insure_add).performClick();
		// Saving may end the screen after the click, so the wait runs until it is finishing.
		waitFor(insur::isFinishing);
		DBCarListModel saved = stored(car.getCar_number()).get(0);
		assertEquals(2, saved.getInsuranceID());
		assertEquals("2025-06-01", saved.getBuyDate());
		return insur;
	}

	@Test
	public void setTheInsurerAndPurchaseDateOnThePhoneAndLoggedInOnTheServer() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		DBCarListModel car = car("京F88888", null, null);
		CookieDBManager.getInstance().saveCarInfo(car);
		insure(car);

		loginAs("13577000005");
		car = serverCar("京F77777", null, null);
		CookieDBManager.getInstance().saveCarInfo(car);
		insure(car);
		// Logged in, the insurer id and purchase date also reach the server.
		assertEquals(2, serverCars().get(0).getInsurCompId());
		assertEquals("2025-06-01", serverCars().get(0).getInsuranceDate());
	}

	@Test
	public void theCarTypePickerReturnsTheChosenSeries() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		CarTypeListActivity types = launch(CarTypeListActivity.class, new Intent());
		// Brand row 1 opens its series popup, and series 2 is returned in the "car_type" extra.
		pick((ListView) types.findViewById(R.id.car_type_list), 1);
		pick((AdapterView<?>) popup(R.id.secon_list), 2);
		assertTrue(types.isFinishing());
		DBCarTypeListModel chosen = (DBCarTypeListModel) shadowOf(types).getResultIntent().getSerializableExtra("car_type");
		assertEquals("奥迪Q5", chosen.getBrandName());
		assertEquals("/upload/brand/audi.png", chosen.getBrandLogoUrl());
	}

	@Test
	public void queryACarsViolationsThenLoadMoreAndPullToRefresh() throws Exception {
		DBCarListModel car = car("京A12345", "'110100'", "北京");
		car.setEngine_number("E0");
		MainActivity main = home(car);
		pick(list(main), 2);
		// Built from the started intent through a controller, so the test can later pause, stop
		// and destroy it.
		ActivityController<IllegalActivity> screen = Robolectric.buildActivity(IllegalActivity.class, started(IllegalActivity.class)).setup();
		IllegalActivity query = screen.get();
		ListView violations = (ListView) query.findViewById(R.id.illegalList);
		// The adapter holds two extra rows besides the violations, so 2 + 5 means five violations;
		// load more adds one, and the pull-down refresh brings it back to five.
		waitFor(() -> violations.getAdapter().getCount() == 2 + 5);
		assertEquals("5", text(query, R.id.item_id));
		assertEquals("9", text(query, R.id.score_id));
		assertEquals("900", text(query, R.id.money_id));
		// Violations are stored by plate, which serves as their carID.
		assertEquals(5, CookieDBManager.getInstance().getIllegaByCarID("select * from illegal where carID=?", new String[] { "京A12345" }).size());

		query.findViewById(R.id.pull_refresh_footer_content).performClick();
		waitFor(() -> violations.getAdapter().getCount() == 2 + 6);
		drag(violations, 5, 300);
		waitFor(() -> violations.getAdapter().getCount() == 2 + 5);

		// Left, the screen no longer listens for the broadcast that closes it.
		query.findViewById(R.id.nav_back_btn).performClick();
		// Only after destroy must the receiver for this action be gone.
		screen.pause().stop().destroy();
		assertNull(receivers("com.legen.lebao.action.illegal.com"));
	}

	@Test
	public void refreshOneCarFromTheListLoggedOutQueriesItsViolations() throws Exception {
		MainActivity main = home(car("京A12345", "'110100'", "北京"));
		// relview refreshes this one car; the row shows 5 violations once its query is done.
		list(main).getChildAt(2).findViewById(R.id.relview).performClick();
		waitFor(() -> ((DBCarListModel) list(main).getItemAtPosition(2)).getIllegalCount() == 5);
		assertEquals(900, stored("京A12345").get(0).getTotalMoney());
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshOneCarFromTheListLoggedInSyncsItFromTheServer() throws Exception {
		loginAs("13577000006");
		MainActivity main = home(serverCar("京A12345", "'110100'", "北京"));
		list(main).getChildAt(2).findViewById(R.id.relview).performClick();
		waitFor(() -> ((DBCarListModel) list(main).getItemAtPosition(2)).getIllegalCount() == 5);
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
		// The test waits until 1 is no longer in Constants.spinnerStates after the refresh.
		waitFor(() -> !Constants.spinnerStates.contains(1));
	}

	@Test
	public void pullingTheHeaderDownSyncsAllCarsOfTheUser() throws Exception {
		loginAs("13577000007");
		serverCar("京G10001", "'110100'", "北京");
		serverCar("京A12345", "'110100'", "北京");
		MainActivity main = home(car("京G99999", null, null));
		// A 400 px downward drag on the list pulls the header and starts the sync.
		drag(list(main), 60, 460);
		// 3 + 2 is the base count plus the two server cars; the phone-only car is gone.
		waitFor(() -> list(main).getAdapter().getCount() == 3 + 2);
		DBCarListModel first = (DBCarListModel) list(main).getItemAtPosition(2);
		// Row 2 must be the car with violations, showing its count of 5.
		assertEquals("京A12345", first.getCar_number());
		assertEquals(5, first.getIllegalCount());
		assertEquals("京G10001", ((DBCarListModel) list(main).getItemAtPosition(3)).getCar_number());
		assertTrue(stored("京G99999").isEmpty());
	}

	@Test
	public void pullingTheHeaderDownDropsTheCarTheServerReplaced() throws Exception {
		loginAs(newPhone());
		serverCar("京A12345", "'110100'", "北京");
		MainActivity main = home(car("京G99999", null, null));
		drag(list(main), 60, 460);
		// A fresh user's server car replaces the local one once the sync stores it.
		waitFor(() -> !stored("京A12345").isEmpty());
		assertTrue(stored("京G99999").isEmpty());
	}

	@Test
	public void theClosedHomeScreenLeavesNoReceiverOfItsCarList() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		// The home screen goes through its whole lifecycle, so its receiver must be unregistered.
		Robolectric.buildActivity(MainActivity.class, new Intent()).setup().pause().stop().destroy();
		assertNull(receivers("com.example.lebao.action.car_return"));
	}

	@Test
	public void certifyACarByUploadingItsDrivingLicence() throws Exception {
		DBCarListModel car = car("京A12345", "'110100'", "北京");
		car.setEngine_number("E0");
		MainActivity main = home(car);
		// Logged out, the certify button opens the login with flags 3.
		list(main).getChildAt(2).findViewById(R.id.resize).performClick();
		assertEquals(3, started(LoginMainActivity.class).getFlags());

		loginAs("13577000008");
		CookieDBManager.getInstance().saveCarInfo(serverCar("京A12345", "'110100'", "北京"));
		// as the login screen does once it has the user's cars
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.illegal.lebao.action_car_add_ref_date"));
		shadowOf(Looper.getMainLooper()).idle();
		pick(list(main), 2);
		IllegalActivity query = next(IllegalActivity.class);
		query.findViewById(R.id.up_instest).performClick();
		UploadDriver upload = next(UploadDriver.class);
		assertEquals(app.getString(R.string.up_front), text(upload, R.id.text_example));
		upload.findViewById(R.id.upload_license).performClick();
		// The popup choice starts a picker, whose result is fed back below.
		popup(R.id.phone_delete_text).performClick();
		File photo = new File(app.getCacheDir(), "licence.png");
		// A 400 × 300 PNG in the cache directory serves as the chosen licence photo.
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		// receiveResult answers the intent the screen started with the photo's file URI.
		shadowOf(upload).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		toast("上传成功");
		assertEquals(app.getString(R.string.up_success), text(upload, R.id.uploads_text));
		// After the upload the stored car has auditFlag 1.
		assertEquals(1, stored("京A12345").get(0).getAuditFlag());
		upload.findViewById(R.id.nav_back_btn).performClick();
		returnResult(query, upload);
		assertEquals("认证中", text(query, R.id.illegal_flagcar));
		// The sync that follows brings the picture's path; shown again, it is asked of the configured host.
		waitFor(() -> stored("京A12345").get(0).getCertifyImgUrl() != null);
		// Pausing ImageLoader keeps the load pending so getLoadingUriForView reports the URI;
		// resume in finally so later tests load images again.
		ImageLoader.getInstance().pause();
		try {
			query.findViewById(R.id.up_instest).performClick();
			View picture = next(UploadDriver.class).findViewById(R.id.load_default);
			String asked = ImageLoader.getInstance().getLoadingUriForView((ImageView) picture);
			// The asked URI is the assertion message, shown if the host check fails.
			assertTrue(asked, asked.startsWith(host + "/upload/"));
		} finally {
			ImageLoader.getInstance().resume();
		}
	}

	@Test
	public void theLicenceIntroAsksForALoginThenLeadsBackToTheCars() throws Exception {
		MainActivity main = home();
		list(main).getChildAt(1).findViewById(R.id.hero_linear).performClick();
		WdentificationActivity intro = next(WdentificationActivity.class);
		intro.findViewById(R.id.wdentification_button).performClick();
		started(LoginMainActivity.class);

		loginAs("13577000009");
		((RadioButton) main.findViewById(R.id.message)).performClick();
		intro.findViewById(R.id.wdentification_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Logged in, the intro finishes and the home tab is selected again.
		assertTrue(intro.isFinishing());
		assertTrue(((RadioButton) main.findViewById(R.id.home)).isChecked());
	}
}
