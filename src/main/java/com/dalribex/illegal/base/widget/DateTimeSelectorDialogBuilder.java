package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dalribex.illegal.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog (year, month, day). 确定 hands the listener the date as "yyyy年 MM月 dd日";
 * the callers turn it into "yyyy-MM-dd" and dismiss the dialog themselves. 取消 dismisses it.
 */
public class DateTimeSelectorDialogBuilder extends Dialog {

	private static final int MIN_YEAR = 1970;

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private NumberPicker dayPicker;

	private OnSaveListener onSaveListener;

	public interface OnSaveListener {
		/**
		 * @param selectedDate "yyyy年 MM月 dd日"
		 */
		void onSaveSelectedDate(String selectedDate);
	}

	public static DateTimeSelectorDialogBuilder getInstance_2(Context context) {
		return new DateTimeSelectorDialogBuilder(context);
	}

	private DateTimeSelectorDialogBuilder(Context context) {
		super(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_selector, null);
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		yearPicker = (NumberPicker) view.findViewById(R.id.date_selector_year);
		monthPicker = (NumberPicker) view.findViewById(R.id.date_selector_month);
		dayPicker = (NumberPicker) view.findViewById(R.id.date_selector_day);

		Calendar now = Calendar.getInstance();
		yearPicker.setMinValue(MIN_YEAR);
		yearPicker.setMaxValue(now.get(Calendar.YEAR) + 10);
		yearPicker.setWrapSelectorWheel(false);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		dayPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		// The number of days follows the chosen year and month.
		NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		yearPicker.setOnValueChangedListener(monthChange);
		monthPicker.setOnValueChangedListener(monthChange);

		setPickers(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

		view.findViewById(R.id.date_selector_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.date_selector_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onSaveListener != null) {
					onSaveListener.onSaveSelectedDate(getSelectedDate());
				} else {
					dismiss();
				}
			}
		});
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}

	/**
	 * Preselects a date given as "yyyy-MM-dd". Text in another form is ignored.
	 */
	public void setDate(String date) {
		if (date == null) {
			return;
		}
		String[] parts = date.trim().split("-");
		if (parts.length < 3) {
			return;
		}
		try {
			int year = Integer.parseInt(parts[0].trim());
			int month = Integer.parseInt(parts[1].trim());
			int day = Integer.parseInt(parts[2].trim().length() > 2 ? parts[2].trim().substring(0, 2) : parts[2].trim());
			if (month < 1 || month > 12 || day < 1) {
				return;
			}
			setPickers(year, month, day);
		} catch (NumberFormatException e) {
			// not a date
		}
	}

	private void setPickers(int year, int month, int day) {
		year = Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), year));
		yearPicker.setValue(year);
		monthPicker.setValue(month);
		updateDays();
		dayPicker.setValue(Math.min(day, dayPicker.getMaxValue()));
	}

	private void updateDays() {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, yearPicker.getValue());
		cal.set(Calendar.MONTH, monthPicker.getValue() - 1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = Math.min(dayPicker.getValue(), max);
		dayPicker.setMaxValue(max);
		dayPicker.setValue(day);
	}

	private String getSelectedDate() {
		updateDays();
		return String.format(Locale.US, "%04d年 %02d月 %02d日", yearPicker.getValue(),
				monthPicker.getValue(), dayPicker.getValue());
	}
}
