package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.request.WeatherCityModel;

import java.util.List;

/**
 * First level (provinces) of the "my city" picker, shown by name. CityActivity also sets it as
 * the list's scroll listener.
 */
@SuppressLint("InflateParams")
public class MyCityAdapter extends BaseAdapter<WeatherCityModel> implements AbsListView.OnScrollListener {

	public MyCityAdapter(Context context, List<WeatherCityModel> data) {
		super(context);
		if (data != null) {
			addAllData(data);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_city_list_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		viewHelper.cityName.setText(getItem(position).getCityName());
		// The rows carry no group titles.
		viewHelper.titleLinear.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The rows have no pinned group header to move.
	}

	class ViewHelper {
		TextView cityName;
		View titleLinear;

		public ViewHelper(View view) {
			cityName = (TextView) view.findViewById(R.id.city_name);
			titleLinear = view.findViewById(R.id.title_linear);
		}
	}
}
