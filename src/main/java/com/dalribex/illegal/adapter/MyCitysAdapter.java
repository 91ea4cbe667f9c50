package com.dalribex.illegal.adapter;

import android.content.Context;

/**
 * First level (provinces) of the insurance address picker: the rows of MySeconCityAdapter, one
 * name each (MyCityAdapter for the home city).
 */
public class MyCitysAdapter extends MySeconCityAdapter {

	public MyCitysAdapter(Context context) {
		super(context);
	}
}
