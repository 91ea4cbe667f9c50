package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dalribex.illegal.R;

import java.io.Serializable;

/**
 * Wheel over a list of coverage amounts. 确定 hands the listener the chosen text (as given,
 * padding included) together with the Serializable set by setSer; the caller dismisses the
 * dialog. 取消 dismisses it.
 */
public class InsurSelectorDialogBuilder extends Dialog {

	private NumberPicker picker;
	private String[] dialogDate;
	private Serializable ser;
	private OnSaveListener onSaveListener;

	public interface OnSaveListener {
		void onSaveSelectedDate(String selectedDate, Serializable ser);
	}

	public static InsurSelectorDialogBuilder getInstance_2(Context context) {
		return new InsurSelectorDialogBuilder(context);
	}

	private InsurSelectorDialogBuilder(Context context) {
		super(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_insur_selector, null);
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		picker = (NumberPicker) view.findViewById(R.id.insur_selector_picker);
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		picker.setWrapSelectorWheel(false);

		view.findViewById(R.id.insur_selector_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.insur_selector_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String selected = null;
				if (dialogDate != null && dialogDate.length > 0) {
					selected = dialogDate[picker.getValue()];
				}
				if (onSaveListener != null) {
					onSaveListener.onSaveSelectedDate(selected, ser);
				} else {
					dismiss();
				}
			}
		});
	}

	/**
	 * The texts to choose from; initDialog() puts them on the wheel.
	 */
	public void setDialogDate(String[] dialogDate) {
		this.dialogDate = dialogDate;
	}

	public void initDialog() {
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		if (dialogDate == null || dialogDate.length == 0) {
			picker.setMaxValue(0);
			picker.setEnabled(false);
			return;
		}
		picker.setMaxValue(dialogDate.length - 1);
		picker.setDisplayedValues(dialogDate);
		picker.setValue(0);
		picker.setEnabled(true);
	}

	public void setSer(Serializable ser) {
		this.ser = ser;
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}

	/**
	 * Moves the wheel to the entry equal to value, ignoring the padding spaces. An unknown value
	 * leaves the wheel where it is.
	 */
	public void setCurrentItem(String value) {
		if (value == null || dialogDate == null) {
			return;
		}
		for (int i = 0; i < dialogDate.length; i++) {
			if (dialogDate[i] != null && dialogDate[i].trim().equals(value.trim())) {
				picker.setValue(i);
				return;
			}
		}
	}
}
