/*
 * Shows a renewal reminder with a car number and the days left until its insurance ends. Both
 * values are given to the constructor, and the view is built in onCreate, the first time the
 * dialog is shown. A null value shows as empty text. Its one button hands control to the
 * listener's doConfirm1, or, with no listener, closes the dialog.
 */
package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.illegal.R;

/**
 * Renewal reminder (续保提醒): the car number and the days left until its insurance ends. Its
 * one button calls doConfirm1.
 */
public class XbConfirmDialog extends Dialog {
	/**
	 * Kept for inflating in init, which runs later than the constructor.
	 */
	private Context context;
	/**车牌号*/
	private String carNo;
	/**距离到期的天数*/
	private String day;

	private ClickListenerInterface clickListenerInterface;

	/**
	 *  监听事件接口
	 */
	public interface ClickListenerInterface {
		/**
		 *  执行取消动作
		 */
		public void doCancel();
		/**
		 *  执行确认动作
		 */
		public void doConfirm1();
	}

	/**
	 * Only stores the values; nothing is inflated until onCreate.
	 */
	public XbConfirmDialog(Context context, String carNo, String day) {
		super(context, R.style.dialog);
		this.context = context;
		this.carNo = carNo;
		this.day = day;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_xb_confirm, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(view, param);

		TextView tvCarNo = (TextView) view.findViewById(R.id.xb_dialog_car_no);
		TextView tvDay = (TextView) view.findViewById(R.id.xb_dialog_day);
		TextView tvConfirm = (TextView) view.findViewById(R.id.xb_dialog_confirm);

		// Null becomes an empty string so the text views never show the word null.
		tvCarNo.setText(carNo == null ? "" : carNo);
		tvDay.setText("车险距离到期还有" + (day == null ? "" : day) + "天，请及时续保");

		// The listener is read at tap time, so it may be set after show().
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a listener, the dialog is not dismissed here, so doConfirm1 must close it
				// when that is wanted.
				if (clickListenerInterface != null) {
					clickListenerInterface.doConfirm1();
				} else {
					dismiss();
				}
			}
		});
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
}
