package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The insurer list: a DetailPullRefreshListView with its one header row, used as a plain list
 * (no listener is set, so it neither refreshes nor loads more).
 */
public class DetailPullRefreshListViewCompany extends DetailPullRefreshListView {

	public DetailPullRefreshListViewCompany(Context context) {
		super(context);
	}

	public DetailPullRefreshListViewCompany(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailPullRefreshListViewCompany(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
