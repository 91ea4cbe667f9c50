package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.utils.DateUtils;

/**
 * Order row text that counts down the quoting time left (item.getRemainReqTime(), in seconds)
 * once a second: "倒计时:" + the time left, then "算费中" when it runs out. It pauses while the
 * view is off the window and goes on from the same end time.
 */
public class OrderTimeView extends TextView {

	private UserOrderItem mItem;
	private int mPosition = -1;
	/** elapsedRealtime at which the countdown ends; 0 when there is none. */
	private long mEndTime;

	private final Runnable mTick = new Runnable() {

		@Override
		public void run() {
			tick();
		}
	};

	public OrderTimeView(Context context) {
		super(context);
	}

	public OrderTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Starts the countdown for the order shown at position. Binding the same order again keeps
	 * the running countdown.
	 */
	public void startTimer(UserOrderItem item, int position) {
		if (item == null) {
			return;
		}
		if (item == mItem && position == mPosition && mEndTime > 0) {
			tick();
			return;
		}
		mItem = item;
		mPosition = position;
		mEndTime = SystemClock.elapsedRealtime() + item.getRemainReqTime() * 1000L;
		tick();
	}

	private void tick() {
		removeCallbacks(mTick);
		if (mEndTime <= 0) {
			return;
		}
		long left = mEndTime - SystemClock.elapsedRealtime();
		if (left <= 0) {
			mEndTime = 0;
			setText(R.string.calculation_text);
			return;
		}
		setText("倒计时:" + DateUtils.dateDiff(left));
		postDelayed(mTick, 1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		tick();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mTick);
		super.onDetachedFromWindow();
	}
}
