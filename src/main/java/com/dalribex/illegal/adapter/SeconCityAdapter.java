/*
 * Lists ProvinceModel entries as city names, reusing the holder stored in a recycled row's tag and
 * inflating a new row only when none is offered.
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
import com.dalribex.illegal.http.response.ProvinceModel;

@SuppressLint("InflateParams")
public class SeconCityAdapter extends BaseAdapter<ProvinceModel> {
	public SeconCityAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_secondary_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			// A recycled row must carry a ViewHelper tag, which rows built in the branch above
			// set.
			viewHelper = (ViewHelper) convertView.getTag();
		}
		viewHelper.seconName.setText(getItem(position).getCityName());
		// The city code rides on the name view as its tag, so code holding only the TextView can
		// tell which city it shows.
		viewHelper.seconName.setTag(getItem(position).getCityCode());
		return convertView;
	}

	class ViewHelper {
		@InjectView(R.id.city_secon_name)
		TextView seconName;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
