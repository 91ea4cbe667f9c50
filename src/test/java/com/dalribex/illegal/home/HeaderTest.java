/*
 * Drives the home screen's header row and the restriction screens under Robolectric: the weather
 * line, today's plate restriction, switching city, the five-day rule grid and the evening reminder
 * notification. Most tests first copy the bundled database with DataBaseUtil, so that
 * CookieDBManager queries find rules. They then launch MainActivity and wait until the header's
 * temperature is filled. The at helper moves the default time zone so that clock-driven code sees
 * a chosen local time. The lanzhou helper recomputes the expected odd/even label from a DateRule,
 * so the assertions hold on whatever day the suite runs.
 */
package com.dalribex.illegal.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.illegal.AppTestBase;
import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.ProvinceActivity;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.http.response.DateRule;
import com.dalribex.illegal.http.response.HomeData;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.login.LimitRuleActivity;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.main.WelcomActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DataBaseUtil;

public class HeaderTest extends AppTestBase {

	/** The home tab of an installed app, once its header shows the weather. */
	private MainActivity home() throws Exception {
		// The copy must come before the launch, because the header reads its rules and cities from
		// this database.
		new DataBaseUtil(app).copyDataBase();
		MainActivity main = launch(MainActivity.class, new Intent());
		// The header is looked up again on each poll, because the list may not have laid out its
		// first child when polling starts.
		waitFor(() -> !text(header(main), R.id.weather_temp).isEmpty());
		return main;
	}

	private static View header(Activity main) {
		// Child 0 is the first visible row, so this is the header only while the list is scrolled
		// to the top.
		return ((ListView) main.findViewById(R.id.zoom_listview)).getChildAt(0);
	}

	/** Lanzhou's rotation rule: odd days restrict odd plates, even days even ones, holidays none. */
	private static String lanzhou(DateRule rule, LocalDate day) {
		// LocalDate.toString gives the ISO yyyy-MM-dd form, so a holiday matches only if the rule
		// lists it in that form.
		if (rule.getLegalholidays().contains(day.toString())) {
			return "不限行";
		}
		// For example, day 15 gives 15 % 2 == 1 and so "单号"; day 16 gives "双号".
		return day.getDayOfMonth() % 2 == 1 ? "单号" : "双号";
	}

	private static DateRule rule(String dateId) {
		// get(0) requires the id to exist; an empty result throws IndexOutOfBoundsException.
		return CookieDBManager.getInstance().queryDateData("select * from daterule where dateId=?", new String[] { dateId }).get(0);
	}

	/** Makes the clock read hour:minute now, by moving the default time zone. */
	private static void at(int hour, int minute) throws InterruptedException {
		// After second 50, the test sleeps 10 s so the minute cannot roll over between computing
		// the offset and the app reading the clock, since the offset only shifts whole minutes.
		if (LocalTime.now(ZoneOffset.UTC).getSecond() > 50) {
			Thread.sleep(10000);
		}
		int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
		// With UTC at 10:30 (630 min), a target of 18:58 (1138) gives an offset of 508, so
		// UTC+8:28; a target of 0:00 gives floorMod(-630, 1440) = 810, and 810 > 720 turns it into
		// -630, so UTC-10:30.
		int offset = Math.floorMod(hour * 60 + minute - now, 1440);
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((offset > 720 ? offset - 1440 : offset) * 60)));
	}

	@Test
	public void weatherAndTodaysRestrictionOnTheHeaderAndAnotherWeatherCity() throws Exception {
		MainActivity main = home();
		View header = header(main);
		assertEquals("3~-6℃", text(header, R.id.weather_temp));
		assertEquals("适宜洗车", text(header, R.id.car_wash_text));
		waitFor(() -> "北京".equals(text(main.findViewById(R.id.home_top), R.id.llll)));

		// The header's label must match the grid's first cell once spaces are removed, so both
		// screens read the same rule.
		String today = text(header, R.id.limit_text);
		header.findViewById(R.id.limit_linear).performClick();
		LimitRuleActivity rules = next(LimitRuleActivity.class);
		assertEquals("北京尾号限行", ((TextView) rules.findViewById(R.id.nav_titil_text)).getText().toString());
		View cell = ((GridView) rules.findViewById(R.id.limit_grid)).getChildAt(0);
		assertEquals("今天", text(cell, R.id.today));
		assertEquals(today.replace(" ", ""), text(cell, R.id.limit_num));

		header.findViewById(R.id.city_change).performClick();
		ProvinceActivity cities = next(ProvinceActivity.class);
		AdapterView<?> hot = (AdapterView<?>) ((ListView) cities.findViewById(R.id.provinceList)).getChildAt(0).findViewById(R.id.hot_city_grid);
		// Picking a hot city must finish the picker and reload the header; the wait on the new
		// temperature is what shows that the reload arrived.
		hot.performItemClick(hot.getChildAt(1), 1, 0);
		waitFor(() -> "9~4℃".equals(text(header, R.id.weather_temp)));
		assertTrue(cities.isFinishing());
		assertEquals("上海", text(main.findViewById(R.id.home_top), R.id.llll));
		assertEquals(View.GONE, header.findViewById(R.id.limit_linear).getVisibility());
	}

	@Test
	public void theHeaderKeepsItsTopBarAndShowsNoRestrictionWhenNoRuleCoversToday() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		String today = LocalDate.now().toString();
		// This removes every rule for that city id whose span covers today, so the header finds no
		// rule for the current date.
		CookieDBManager.getInstance().deleltTableInfoByWhere("daterule", "cityId=? and beginDate<=? and endDate>=?",
				new String[] { "101010100", today, today });
		MainActivity main = launch(MainActivity.class, new Intent());
		waitFor(() -> !text(header(main), R.id.weather_temp).isEmpty());
		View header = header(main);
		View bar = header.findViewById(R.id.top_linear);
		// A non-zero size shows that the top bar is still laid out when no rule applies.
		assertTrue(bar.getWidth() > 0 && bar.getHeight() > 0);
		assertEquals(View.GONE, header.findViewById(R.id.limit_linear).getVisibility());
	}

	@Test
	public void aHeaderButtonWithoutItsItemOpensThePageThatClosesItself() throws Exception {
		MainActivity main = home();
		ListView list = (ListView) main.findViewById(R.id.zoom_listview);
		// As when the reply's button list came empty.
		((HomeData) list.getItemAtPosition(1)).getUserInfo().clear();
		// With its item list emptied, the button must still start WebViewActivity, just without an
		// "item" extra.
		list.getChildAt(1).findViewById(R.id.insur_linear).performClick();
		assertNull(started(WebViewActivity.class).getSerializableExtra("item"));
	}

	@Test
	public void theFiveDayScreenNamesTomorrowOnceAndRotatesAsTheReminderDoes() throws Exception {
		new DataBaseUtil(app).copyDataBase();
		// The current rule ends today; the next one is Lanzhou's odd/even rotation.
		DateRule ending = rule("4");
		ending.setDiffDay(1);
		DateRule next = rule("201");
		ending.setNextDate(next);
		LimitRuleActivity rules = launch(LimitRuleActivity.class, new Intent().putExtra("rule", ending).putExtra("cityName", "兰州"));
		GridView grid = (GridView) rules.findViewById(R.id.limit_grid);
		// Today plus four following days.
		assertEquals(5, grid.getChildCount());
		for (int i = 1; i < 5; i++) {
			LocalDate day = LocalDate.now().plusDays(i);
			View cell = grid.getChildAt(i);
			// Only cell 1 is named tomorrow; later cells show their date in MM.dd form.
			assertEquals(i == 1 ? "明天" : day.format(DateTimeFormatter.ofPattern("MM.dd")), text(cell, R.id.today));
			assertEquals(lanzhou(next, day), text(cell, R.id.limit_num));
		}
	}

	@Test
	public void theEveningReminderNamesTomorrowsRestrictedCarsAndMidnightRefreshesTheHeader() throws Exception {
		MainActivity main = home();
		// A weather answer still out would put the located city back over the one set here.
		drainRequests();
		LocationItem here = new LocationItem();
		here.setCity("兰州");
		Constants.saveLocation(here);
		// One plate ends odd and one even, so on any restricted day exactly one of them is named.
		localCar("甘A12345");
		localCar("甘A12346");
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		TimeZone zone = TimeZone.getDefault();
		try {
			// The minute tick makes the app check the time, and idling the main looper runs the
			// work it posts.
			at(18, 58);
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			shadowOf(Looper.getMainLooper()).idle();
			String tomorrow = lanzhou(rule("201"), LocalDate.now().plusDays(1));
			List<Notification> posted = shadowOf(notifications).getAllNotifications();
			// No notification is expected when tomorrow is a holiday.
			assertEquals(tomorrow.equals("不限行") ? 0 : 1, posted.size());
			if (posted.size() == 1) {
				String text = text(posted.get(0).contentView.apply(app, null), R.id.textview2);
				assertEquals(tomorrow.equals("单号"), text.contains("甘A12345"));
				assertEquals(tomorrow.equals("双号"), text.contains("甘A12346"));
				assertTrue(text.contains("明日在兰州限行"));
				assertEquals(WelcomActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
			}

			((TextView) header(main).findViewById(R.id.weather_temp)).setText("");
			at(0, 0);
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			waitFor(() -> "1~-9℃".equals(text(header(main), R.id.weather_temp)));
		} finally {
			// The zone is restored even when an assertion fails, so later tests see the real
			// clock.
			TimeZone.setDefault(zone);
		}
	}
}
