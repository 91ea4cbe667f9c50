package com.dalribex.illegal.adapter;

import android.content.Context;
import android.widget.AbsListView;

import com.dalribex.illegal.http.request.WeatherCityModel;

import java.util.List;

/**
 * First level (provinces) of the "my city" picker: the rows of MyCitysAdapter, given their data
 * at once. CityActivity also sets it as the list's scroll listener.
 */
public class MyCityAdapter extends MyCitysAdapter implements AbsListView.OnScrollListener {

	public MyCityAdapter(Context context, List<WeatherCityModel> data) {
		super(context);
		addAllData(data);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The rows have no pinned group header to move.
	}
}
