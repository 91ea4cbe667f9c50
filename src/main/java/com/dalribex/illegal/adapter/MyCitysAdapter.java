package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.request.WeatherCityModel;

/**
 * First level (provinces) of the insurance city picker, shown by name.
 */
@SuppressLint("InflateParams")
public class MyCitysAdapter extends BaseAdapter<WeatherCityModel> {

	public MyCitysAdapter(Context context) {
		super(context);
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

	class ViewHelper {
		TextView cityName;
		View titleLinear;

		public ViewHelper(View view) {
			cityName = (TextView) view.findViewById(R.id.city_name);
			titleLinear = view.findViewById(R.id.title_linear);
		}
	}
}
