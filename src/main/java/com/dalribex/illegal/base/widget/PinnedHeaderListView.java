/*
 * Draws a section title over the top of the list that follows scrolling. The header view is
 * measured and laid out by this list but never added as a child. dispatchDraw paints it after the
 * rows so it stays on top. Each call to controlPinnedHeader asks the adapter for a state for the
 * first visible row. For a shown or pushed state it fills the header and moves it, and it sets the
 * flag that dispatchDraw reads.
 */
package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the title of the current section pinned at its top. The adapter, a
 * PinnedHeaderAdapter, decides per first visible row whether the header is hidden (0), shown
 * (1) or being pushed up by the next section (2), and fills it in configurePinnedHeader. The
 * adapter calls controlPinnedHeader from its onScroll.
 */
public class PinnedHeaderListView extends ListView {

	/**
	 * These values must match what getPinnedHeaderState returns; any other value is treated as
	 * gone.
	 */
	private static final int PINNED_HEADER_GONE = 0;
	private static final int PINNED_HEADER_VISIBLE = 1;
	private static final int PINNED_HEADER_PUSHED_UP = 2;
	private static final int MAX_ALPHA = 255;

	public interface PinnedHeaderAdapter {
		/**
		 * @return 0：不显示，1：显示，2：被往上推
		 */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeader(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			// Fading edges are turned off while a header is set.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that is not a PinnedHeaderAdapter turns controlPinnedHeader into a no-op.
		mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// Measured with the list's own specs, since it has no parent to measure it.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			// Runs after each layout so the header matches rows that were just placed.
			controlPinnedHeader(getFirstVisiblePosition());
		}
	}

	/**
	 * Places and fills the pinned header for the given first visible row.
	 */
	public void controlPinnedHeader(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		int state = mAdapter.getPinnedHeaderState(position);
		switch (state) {
		case PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
			// Laid out again only when it has moved, which keeps layout passes during scrolling to
			// a minimum.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;
		case PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			if (firstView == null) {
				mHeaderViewVisible = false;
				break;
			}
			int bottom = firstView.getBottom();
			int headerHeight = mHeaderView.getHeight();
			int y;
			int alpha;
			// With header height 60 and the first row's bottom at 45: y = -15 and alpha = 255 * 45
			// / 60 = 191, so the header slides up and fades as the next section comes in.
			if (bottom < headerHeight) {
				y = bottom - headerHeight;
				// A zero height would divide by zero, so full alpha is used instead.
				alpha = headerHeight == 0 ? MAX_ALPHA : MAX_ALPHA * (headerHeight + y) / headerHeight;
			} else {
				y = 0;
				alpha = MAX_ALPHA;
			}
			mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
			}
			mHeaderViewVisible = true;
			break;
		case PINNED_HEADER_GONE:
		default:
			mHeaderViewVisible = false;
			break;
		}
		// Redraws in every case, so that a header just hidden also disappears from the screen.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible && mHeaderView != null) {
			// Drawn after the rows, using the list's drawing time, so it covers the first row.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
