package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Horizontal row whose last child (e.g. a delete button) sits beyond the right edge and is
 * revealed by dragging the row to the left. Released past half way it opens, otherwise it
 * closes; shrink() closes it.
 */
public class SlideView extends LinearLayout {

	public interface OnSlideListener {
		/**
		 * @param status 0 closed, 1 being dragged, 2 opened
		 */
		void onSlide(View view, int status);
	}

	private static final int SCROLL_DURATION = 200;

	private Scroller mScroller;
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mDragging;

	public SlideView(Context context) {
		super(context);
		init(context);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The first child fills the row; the others are laid out after it, off screen.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = i == 0 ? width : child.getMeasuredWidth();
			child.layout(x, 0, x + w, height);
			x += w;
		}
	}

	/** Width of the hidden part. */
	private int getHolderWidth() {
		int w = 0;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				w += child.getMeasuredWidth();
			}
		}
		return w;
	}

	/**
	 * 收起
	 */
	public void shrink() {
		smoothScrollTo(0);
	}

	private void smoothScrollTo(int x) {
		int dx = x - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				mDragging = true;
				mLastX = ev.getX();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int x = (int) (getScrollX() + mLastX - ev.getX());
			mLastX = ev.getX();
			scrollTo(Math.max(0, Math.min(getHolderWidth(), x)), 0);
			mDragging = true;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				int holder = getHolderWidth();
				smoothScrollTo(getScrollX() > holder / 2 ? holder : 0);
				mDragging = false;
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
