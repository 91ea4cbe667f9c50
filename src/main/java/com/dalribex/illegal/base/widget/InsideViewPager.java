package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager for a banner inside a list row. It keeps the parent list from taking its
 * horizontal swipes, and allows several page listeners through addOnPageChangeListener (the
 * support library in use only has setOnPageChangeListener).
 */
public class InsideViewPager extends ViewPager {

	private final List<OnPageChangeListener> mListeners = new ArrayList<OnPageChangeListener>();
	private float mDownX;
	private float mDownY;

	public InsideViewPager(Context context) {
		super(context);
		init();
	}

	public InsideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				for (int i = 0; i < mListeners.size(); i++) {
					mListeners.get(i).onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < mListeners.size(); i++) {
					mListeners.get(i).onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				for (int i = 0; i < mListeners.size(); i++) {
					mListeners.get(i).onPageScrollStateChanged(state);
				}
			}
		});
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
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
