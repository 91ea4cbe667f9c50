/*
 * Shows a gender choice dialog. The male and female rows share one click handler: it closes the
 * dialog and passes the tapped row's own text to the listener. The cancel row only closes it. The
 * listener may be set at any time before a tap.
 */
package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.illegal.R;

/**
 * Gender choice dialog. Tapping 男 or 女 closes it and hands the listener that text; 取消 just
 * closes it.
 */
public class GenderSelectorDialogBuilder extends Dialog {

	/**
	 * Null means a choice just closes the dialog.
	 */
	private OnSaveListener onSaveListener;

	public interface OnSaveListener {
		/**
		 * @param selectedDate "男" or "女"
		 */
		void onSaveSelectedDate(String selectedDate);
	}

	public static GenderSelectorDialogBuilder getInstance_2(Context context) {
		return new GenderSelectorDialogBuilder(context);
	}

	private GenderSelectorDialogBuilder(Context context) {
		super(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_gender_selector, null);
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Casts the tapped view to TextView, so both choice ids in the layout must be TextViews;
		// the text in the layout is what the listener gets.
		View.OnClickListener choose = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed before the callback, so the listener may open another dialog at once.
				dismiss();
				if (onSaveListener != null) {
					onSaveListener.onSaveSelectedDate(((TextView) v).getText().toString());
				}
			}
		};
		view.findViewById(R.id.gender_selector_male).setOnClickListener(choose);
		view.findViewById(R.id.gender_selector_female).setOnClickListener(choose);
		view.findViewById(R.id.gender_selector_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}
}
