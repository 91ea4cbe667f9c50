package com.dalribex.illegal.base.widget;

import android.content.Context;

/**
 * New-version dialog: ConfirmDialog in its version-update mode, showing the title, what is new
 * (update_context) and the two buttons "next time" (cancel_text, doCancel) and "update now"
 * (confirm_text, doConfirm). Its ClickListenerInterface is ConfirmDialog's.
 */
public class UpdateConfirmDialog extends ConfirmDialog {

	public UpdateConfirmDialog(Context context, String title, String cacelButtonText,
			String confirmButtonText, String updateContext) {
		// ConfirmDialog writes its confirmButtonText into cancel_text (doCancel) and its
		// cacelButtonText into confirm_text (doConfirm), hence the swapped order.
		super(context, title, cacelButtonText, confirmButtonText, updateContext, 0, null);
		setCanceledOnTouchOutside(false);
	}
}
