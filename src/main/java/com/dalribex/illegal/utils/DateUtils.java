package com.dalribex.illegal.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.dalribex.illegal.http.request.LimtRule;

/**
 * 日期工具类. Dates are "yyyy-MM-dd" text unless said otherwise.
 */
public class DateUtils {
	/**
	 * The rotation results. Callers compare them with == against the same literals, which works
	 * because equal string literals are one interned object.
	 */
	private static final String ODD_NUMBER = "单号";
	private static final String EVEN_NUMBER = "双号";
	private static final String NO_LIMIT = "不限行";

	private static final String DATE_PATTERN = "yyyy-MM-dd";
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static SimpleDateFormat dateFormat() {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
		format.setLenient(false);
		return format;
	}

	/**
	 * Parses a date, null when it is not "yyyy-MM-dd".
	 */
	private static Date parse(String date) {
		if (date == null) {
			return null;
		}
		try {
			return dateFormat().parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Midnight of today.
	 */
	private static Calendar today() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * Whole days from one date to another, counted on the calendar (daylight saving does not
	 * shift it).
	 */
	private static int daysBetween(Date from, Date to) {
		Calendar fromCal = Calendar.getInstance();
		fromCal.setTime(from);
		Calendar toCal = Calendar.getInstance();
		toCal.setTime(to);
		long fromDay = (fromCal.getTimeInMillis() + fromCal.get(Calendar.ZONE_OFFSET) + fromCal.get(Calendar.DST_OFFSET)) / DAY_MILLIS;
		long toDay = (toCal.getTimeInMillis() + toCal.get(Calendar.ZONE_OFFSET) + toCal.get(Calendar.DST_OFFSET)) / DAY_MILLIS;
		return (int) (toDay - fromDay);
	}

	/**
	 * 当前时间 "yyyy-MM-dd HH:mm", the time of a list refresh.
	 */
	public static String getFomatDated() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * 今天 "yyyy-MM-dd".
	 */
	public static String getNowDateShort3() {
		return dateFormat().format(new Date());
	}

	/**
	 * 星期几 of a date: "星期一" .. "星期日". Empty when the date cannot be read.
	 */
	public static String getWeekStrChina(String date) {
		Date d = parse(date);
		if (d == null) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * The restricted tail digits on the given weekday (a getWeekStrChina text), e.g. "1,6", or
	 * noLimitText itself when that day has none.
	 */
	public static String limitRuleMothed(String week, LimtRule rule, String noLimitText) {
		if (rule == null || week == null) {
			return noLimitText;
		}
		String digits = null;
		if (week.equals(WEEK_DAYS[1])) {
			digits = rule.getMonday();
		} else if (week.equals(WEEK_DAYS[2])) {
			digits = rule.getTuesday();
		} else if (week.equals(WEEK_DAYS[3])) {
			digits = rule.getWednesday();
		} else if (week.equals(WEEK_DAYS[4])) {
			digits = rule.getThursday();
		} else if (week.equals(WEEK_DAYS[5])) {
			digits = rule.getFriday();
		} else if (week.equals(WEEK_DAYS[6])) {
			digits = rule.getSaturday();
		} else if (week.equals(WEEK_DAYS[0])) {
			digits = rule.getSunday();
		}
		if (digits == null || digits.trim().length() == 0) {
			return noLimitText;
		}
		return digits.trim();
	}

	/**
	 * 单双号限行: which plates are restricted on the date. With evenOnOddDays false, odd days
	 * restrict odd plates ("单号") and even days even plates ("双号"); with it true it is the other
	 * way round. A rule row's odd "true" means odd days restrict odd plates, so callers pass
	 * odd.equals("false"). "不限行" when the date cannot be read.
	 */
	public static String isEvenOROdd(String date, boolean evenOnOddDays) {
		Date d = parse(date);
		if (d == null) {
			return NO_LIMIT;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		boolean oddDay = calendar.get(Calendar.DAY_OF_MONTH) % 2 == 1;
		if (oddDay != evenOnOddDays) {
			return ODD_NUMBER;
		}
		return EVEN_NUMBER;
	}

	/**
	 * 是否法定节假日: the date is one of the listed dates.
	 */
	public static boolean isLegalholiday(String[] holidays, String date) {
		if (holidays == null || date == null) {
			return false;
		}
		for (String holiday : holidays) {
			if (holiday != null && holiday.trim().equals(date.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The date lies from begin to end, both included.
	 */
	public static boolean isInDates(String date, String begin, String end) {
		Date d = parse(date);
		Date b = parse(begin);
		Date e = parse(end);
		if (d == null || b == null || e == null) {
			return false;
		}
		return !d.before(b) && !d.after(e);
	}

	/**
	 * The days left from a date to an end date, both included: 1 when they are the same day. So
	 * the first differenceDay(today, end) days of limitRuleDate fall under the rule ending at end,
	 * and the next rule starts at offset differenceDay. 0 when a date cannot be read.
	 */
	public static int differenceDay(String from, String to) {
		Date f = parse(from);
		Date t = parse(to);
		if (f == null || t == null) {
			return 0;
		}
		return daysBetween(f, t) + 1;
	}

	/**
	 * count dates from today on: today, tomorrow, ...
	 */
	public static List<String> limitRuleDate(int count) {
		return limitRuleDate2(count, 0);
	}

	/**
	 * count dates starting offset days after today.
	 */
	public static List<String> limitRuleDate2(int count, int offset) {
		List<String> dates = new ArrayList<String>();
		Calendar calendar = today();
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		SimpleDateFormat format = dateFormat();
		for (int i = 0; i < count; i++) {
			dates.add(format.format(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}

	/**
	 * Days from today to the date: 0 today, 1 tomorrow, negative for a past date or one that
	 * cannot be read.
	 */
	public static long getTwoDay3(String date) {
		Date d = parse(date);
		if (d == null) {
			return -1;
		}
		return daysBetween(today().getTime(), d);
	}

	/**
	 * 倒计时 text of a duration: "X天XX小时XX分XX秒", without the days part under one day.
	 */
	public static String dateDiff(long millis) {
		if (millis < 0) {
			millis = 0;
		}
		long seconds = millis / 1000;
		long days = seconds / (24 * 3600);
		long hours = seconds % (24 * 3600) / 3600;
		long minutes = seconds % 3600 / 60;
		long secs = seconds % 60;
		StringBuilder builder = new StringBuilder();
		if (days > 0) {
			builder.append(days).append("天");
		}
		builder.append(String.format(Locale.CHINA, "%02d小时%02d分%02d秒", hours, minutes, secs));
		return builder.toString();
	}
}
