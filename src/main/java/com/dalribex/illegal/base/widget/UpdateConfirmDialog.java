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
 * New-version dialog: title, what is new, and the two buttons "next time" (doCancel) and
 * "update now" (doConfirm).
 */
public class UpdateConfirmDialog extends Dialog {
	private Context context;
	private String title;
	/**取消按钮显示的内容（下次再说）*/
	private String cacelButtonText;
	/**确认按钮显示的内容（立即更新）*/
	private String confirmButtonText;
	/**版本更新信息*/
	private String updateContext;

	/**
	 * 确认和取消按钮的接口
	 */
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
		public void doConfirm();
	}

	public UpdateConfirmDialog(Context context, String title, String cacelButtonText,
			String confirmButtonText, String updateContext) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		this.cacelButtonText = cacelButtonText;
		this.confirmButtonText = confirmButtonText;
		this.updateContext = updateContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_confirm, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(view, param);
		setCanceledOnTouchOutside(false);

		TextView tvTitle = (TextView) view.findViewById(R.id.update_dialog_title);
		TextView tvContent = (TextView) view.findViewById(R.id.update_dialog_content);
		TextView tvCancel = (TextView) view.findViewById(R.id.update_dialog_cancel);
		TextView tvConfirm = (TextView) view.findViewById(R.id.update_dialog_confirm);

		tvTitle.setText(title);
		tvCancel.setText(cacelButtonText);
		tvConfirm.setText(confirmButtonText);
		if (updateContext == null || updateContext.equals("")) {
			tvContent.setVisibility(View.GONE);
		} else {
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(updateContext);
		}

		tvConfirm.setOnClickListener(new clickListener());
		tvCancel.setOnClickListener(new clickListener());
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	private class clickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (clickListenerInterface == null) {
				dismiss();
				return;
			}
			int id = v.getId();
			if (id == R.id.update_dialog_confirm) {
				clickListenerInterface.doConfirm();
			} else if (id == R.id.update_dialog_cancel) {
				clickListenerInterface.doCancel();
			}
		}
	}
}
