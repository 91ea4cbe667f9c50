package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.illegal.R;

/**
 * Loading dialog: a turning image and a message. The views are looked up here: the checked-in
 * base/weidget/LoadingView$$ViewInjector is in another package, so ButterKnife never uses it.
 */
public class LoadingView extends Dialog {

	// Public because the stray base/weidget/LoadingView$$ViewInjector, in another package, names
	// them; ButterKnife never runs it.
	public ImageView loadingView;
	public TextView mMsg;

	private RotateAnimation mRotate;

	public LoadingView(Context context) {
		super(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
		setContentView(view);
		loadingView = (ImageView) view.findViewById(R.id.loading_view);
		mMsg = (TextView) view.findViewById(R.id.loading_msg);
		setCanceledOnTouchOutside(false);

		mRotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotate.setDuration(1000);
		mRotate.setRepeatCount(Animation.INFINITE);
		mRotate.setInterpolator(new LinearInterpolator());
	}

	/**
	 * An empty message hides the text line.
	 */
	public void setMessage(CharSequence msg) {
		mMsg.setText(msg);
		mMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Sets msg and shows the dialog unless it is showing already. A window that is already gone
	 * is ignored.
	 */
	public void showMessage(CharSequence msg) {
		setMessage(msg);
		if (!isShowing()) {
			try {
				show();
			} catch (Exception e) {
				// The window is already gone.
			}
		}
	}

	/**
	 * Dismisses the dialog if it is showing; safe to call any number of times.
	 */
	public void dismissQuietly() {
		if (isShowing()) {
			try {
				dismiss();
			} catch (Exception e) {
				// The window is already gone.
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadingView.startAnimation(mRotate);
	}

	@Override
	protected void onStop() {
		loadingView.clearAnimation();
		super.onStop();
	}
}
