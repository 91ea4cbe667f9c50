/*
 * Lists WeatherCityModel entries as rows showing each city name, inflating a row only when no
 * recycled view is given and keeping its ViewHelper in the view tag.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.request.WeatherCityModel;

@SuppressLint("InflateParams")
public class MySeconCityAdapter extends BaseAdapter<WeatherCityModel> {

	public MySeconCityAdapter(Context context) {
		super(context);
	}

	public View getView(int position, View contentView, ViewGroup parent) {

		ViewHelper viewHelper;

		if (contentView == null) {
			contentView = mInflater.inflate(
					R.layout.activity_secondary_item_layout, null);

			viewHelper = new ViewHelper(contentView);
			contentView.setTag(viewHelper);

		} else {
			viewHelper = (ViewHelper) contentView.getTag();
		}
		viewHelper.seconName.setText(getItem(position).getCityName());
		// The city code is stored as an Integer tag on the name view so code holding that TextView
		// can read it back; it is set on every call, so a recycled row never keeps the previous
		// city's code.
		viewHelper.seconName.setTag(Integer.valueOf(getItem(position).getCityCode()));
		return contentView;
	}

	class ViewHelper {
		@InjectView(R.id.city_secon_name)
		TextView seconName;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
