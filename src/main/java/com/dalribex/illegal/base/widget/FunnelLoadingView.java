/*
 * Draws a spinning arc while animationStart is true, to show that work is under way.
 * startAnimation posts one frame Runnable, which moves the arc's start angle on and posts itself
 * again. It keeps doing so until stopAnimation clears the flag or the view leaves its window.
 * onAttachedToWindow restarts the chain if the flag is still set, and onDraw draws nothing while
 * it is false.
 */
package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload spinner drawn over a photo: a turning arc. animationStart tells whether it runs.
 */
public class FunnelLoadingView extends View {

	private static final long FRAME_DELAY = 40;
	private static final int STEP_DEGREES = 12;

	/**
	 * Public and read at every frame, so clearing it directly also ends the chain at the next
	 * frame, though without the final redraw that stopAnimation asks for.
	 */
	public boolean animationStart = false;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();
	private int mAngle = 0;

	private final Runnable mFrame = new Runnable() {

		@Override
		public void run() {
			if (animationStart) {
				// 12 degrees every 40 ms is one full turn per 30 frames, about 1.2 s; the modulo
				// keeps the angle within 0..348.
				mAngle = (mAngle + STEP_DEGREES) % 360;
				invalidate();
				postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public FunnelLoadingView(Context context) {
		super(context);
		init();
	}

	public FunnelLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FunnelLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setColor(Color.parseColor("#FF6600"));
	}

	public void startAnimation() {
		if (animationStart) {
			return;
		}
		animationStart = true;
		// Clearing first leaves at most one frame chain queued, so the arc never speeds up.
		removeCallbacks(mFrame);
		post(mFrame);
	}

	public void stopAnimation() {
		animationStart = false;
		removeCallbacks(mFrame);
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mFrame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (animationStart) {
			removeCallbacks(mFrame);
			post(mFrame);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!animationStart) {
			return;
		}
		int size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		// For a 120 px square at density 2: stroke = max(2, 10) = 10 and radius = min(30, 48) =
		// 30.
		float stroke = Math.max(2f, size / 12f);
		float radius = Math.min(size / 4f, 24 * getResources().getDisplayMetrics().density);
		mPaint.setStrokeWidth(stroke);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// A 270-degree sweep leaves a 90-degree gap, and that gap is what appears to turn.
		canvas.drawArc(mOval, mAngle, 270, false, mPaint);
	}
}
