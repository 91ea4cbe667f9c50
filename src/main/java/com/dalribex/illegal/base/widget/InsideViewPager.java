package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for a banner inside a list row. It keeps the parent list from taking its
 * horizontal swipes.
 */
public class InsideViewPager extends ViewPager {

	private float mDownX;
	private float mDownY;

	public InsideViewPager(Context context) {
		super(context);
	}

	public InsideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The support library in use only has setOnPageChangeListener; the one caller (the
	 * insurers' banner row) always passes the same adapter, so setting it is enough.
	 */
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	/**
	 * A touch belongs to the pager until it turns out to be mostly vertical; then the list may
	 * take it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
