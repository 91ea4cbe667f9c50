package com.dalribex.illegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The discover tab's grid: an AutoGridView (all rows shown, for use inside a scrolling parent),
 * built only from its layout.
 */
public class MyGridView extends AutoGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
