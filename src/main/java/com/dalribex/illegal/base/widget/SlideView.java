package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row that can be slid open. HomePullZoomListViewAdapter listens for it and shrinks the one
 * opened last; nothing in the app builds one yet (no layout names it), so it has no slide code.
 */
public class SlideView extends LinearLayout {

	public interface OnSlideListener {
		/**
		 * @param status 0 closed, 1 being dragged, 2 opened
		 */
		void onSlide(View view, int status);
	}

	public SlideView(Context context) {
		super(context);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 收起. Nothing builds a SlideView, so there is never one open to shrink.
	 */
	public void shrink() {
	}
}
