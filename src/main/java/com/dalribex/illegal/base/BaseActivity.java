package com.dalribex.illegal.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.LoadingView;
import com.dalribex.illegal.utils.ActUtil;

/**
 * Base of the app's screens. onCreate sets the layout from getContentViewResId(), injects the
 * views and registers the activity with ActUtil, so that a subclass can use its injected fields
 * right after super.onCreate.
 */
public abstract class BaseActivity extends Activity {

	protected Activity mContext;

	/** One loading dialog per screen, built on first use. */
	private LoadingView mLoadingView;

	private Toast mToast;

	/**
	 * @return 页面布局
	 */
	public abstract int getContentViewResId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ActUtil.addAct(this);
		setContentView(getContentViewResId());
		ButterKnife.inject(this);
	}

	@Override
	protected void onDestroy() {
		hideLoadingView();
		ActUtil.removeAct(this);
		super.onDestroy();
	}

	/**
	 * 隐藏虚拟键盘
	 */
	public View.OnTouchListener touch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			// The event is not consumed, so the view's click still fires.
			return false;
		}
	};

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showToast(String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	public void showLoadingView() {
		showLoadingView(getString(R.string.loading_text));
	}

	public void showLoadingView(int resId) {
		showLoadingView(getString(resId));
	}

	/**
	 * Shows the loading dialog with msg. A dialog already showing just takes the new text.
	 */
	public void showLoadingView(String msg) {
		if (isFinishing()) {
			return;
		}
		if (mLoadingView == null) {
			mLoadingView = new LoadingView(this);
		}
		mLoadingView.showMessage(msg);
	}

	/**
	 * Safe to call any number of times, also when nothing is showing.
	 */
	public void hideLoadingView() {
		if (mLoadingView != null) {
			mLoadingView.dismissQuietly();
		}
	}

	/**
	 * 设置窗口透明度，弹出框显示时变暗（0.4），关闭时恢复（1.0）
	 */
	public void updateBackground(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 标题栏：标题文字，返回键关闭页面
	 */
	public void initNavigationBar(int titleRes) {
		TextView title = (TextView) findViewById(R.id.nav_titil_text);
		if (title != null) {
			title.setText(titleRes);
		}
		View back = findViewById(R.id.nav_back_btn);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
