/*
 * Draws an index bar of the letters A to Z in equal cells and highlights the one under the finger.
 * A touch or drag is turned into a cell index. When the letter changes, the bar asks the list's
 * adapter, unwrapped from any header adapter, for that letter's position and scrolls the list
 * there. Lifting the finger clears the highlight. setListView must be called first, or touches
 * only change the highlight.
 */
package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A–Z index bar beside a list. Touching a letter moves the list to the position the list's
 * adapter (a SectionIndexer) gives for that letter.
 */
public class SideBarView extends View {

	private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private ListView mListView;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Index of the letter under the finger, or -1. */
	private int mChoose = -1;

	public SideBarView(Context context) {
		super(context);
		init();
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (height <= 0) {
			return;
		}
		// Height 520 px gives cells of 20 px, so text is at most 16 px, and never larger than 14
		// sp.
		float cell = height / (float) LETTERS.length;
		mPaint.setTextSize(Math.min(cell * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
			// Subtracting half of descent plus ascent centres the glyphs vertically in their cell
			// rather than on the baseline.
			float y = getPaddingTop() + cell * i + cell / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int height = getHeight() - getPaddingTop() - getPaddingBottom();
			if (height > 0) {
				// With height 520 and no top padding, a touch at y = 105 gives 105 / 520 * 26 =
				// 5.25, which becomes 5, the letter F.
				int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
				// Clamped so that drags above or below the bar stay on A or Z.
				index = Math.max(0, Math.min(LETTERS.length - 1, index));
				// The list is moved only when the letter changes, not again on every move event
				// within the same cell.
				if (index != mChoose) {
					mChoose = index;
					selectSection(LETTERS[index]);
					invalidate();
				}
			}
			// Returning true keeps the move and up events coming to this view.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mChoose = -1;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void selectSection(char section) {
		if (mListView == null) {
			return;
		}
		ListAdapter adapter = mListView.getAdapter();
		// A list with headers or footers wraps its adapter, and only the wrapped adapter can be a
		// SectionIndexer.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		// The char widens to its code, so the adapter must accept the letter's code as the
		// section.
		int position = ((SectionIndexer) adapter).getPositionForSection(section);
		// -1 means the letter has no entries, so the list stays where it is.
		if (position != -1) {
			mListView.setSelection(position);
		}
	}
}
