package com.dalribex.illegal.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.LoadingView;

/**
 * Base of the main tabs. onCreateView inflates getContentViewResId() and injects the views;
 * subclasses start in onActivityCreated. The host (MainActivity) is not a BaseActivity, so the
 * fragment keeps its own loading dialog.
 */
public abstract class BaseFragment extends Fragment {

	private LoadingView mLoadingView;

	private Toast mToast;

	/**
	 * @return 页面布局
	 */
	protected abstract int getContentViewResId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getContentViewResId(), container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		hideLoadingView();
		super.onDestroy();
	}

	public Context getContext() {
		return getActivity();
	}

	public Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	public void showToast(int resId) {
		if (getActivity() != null) {
			showToast(getActivity().getString(resId));
		}
	}

	public void showToast(String msg) {
		if (getActivity() == null) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	public void showLoadingView() {
		if (getActivity() != null) {
			showLoadingView(getActivity().getString(R.string.loading_text));
		}
	}

	/**
	 * Shows the loading dialog with msg. A dialog already showing just takes the new text.
	 */
	public void showLoadingView(String msg) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (mLoadingView == null) {
			mLoadingView = new LoadingView(getActivity());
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
}
