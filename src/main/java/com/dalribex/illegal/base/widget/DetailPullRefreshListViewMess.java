package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news list of the message tab: a DetailPullRefreshListView that can also show, on its
 * footer, that the network is down.
 */
public class DetailPullRefreshListViewMess extends DetailPullRefreshListView {

	public DetailPullRefreshListViewMess(Context context) {
		super(context);
	}

	public DetailPullRefreshListViewMess(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailPullRefreshListViewMess(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Used when offline: the footer stays, says the network is down, and a tap on it tries
	 * loading again.
	 */
	public void setCanLoadMoreWw() {
		setCanLoadMore(true);
		setFooterText("网络不可用，点击重试");
	}
}
