/*
 * Supplies grid cells for city models, each showing the city name and a delete button. The button
 * is hidden when the adapter's code is 0 and shown for any other code. WaetherCityAdapter builds
 * one with code 0 for its hot-city grid.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.request.WeatherCityModel;

/**
 * 搜索城市界面的热门城市适配器
 * 
 */
@SuppressLint("InflateParams") public class WeatherGridAdapter extends BaseAdapter<WeatherCityModel> {

	/**
	 * Fixed in the constructor and applied to every cell alike.
	 */
	private int code;

	public WeatherGridAdapter(Context context, int code,GridView gv) {
		super(context);
		this.code = code;
	}

	@Override
	public View getView(int position, View contetView, ViewGroup parent) {
		ViewHelper helper = null;
		if (contetView == null) {
			contetView = mInflater.inflate(R.layout.activity_hot_city_item,
					null);
			helper = new ViewHelper(contetView);
			contetView.setTag(helper);
		} else {
			helper = (ViewHelper) contetView.getTag();
		}
		WeatherCityModel mode = getItem(position);
		helper.abbText.setText(mode.getCityTempName());
		// The name view is tagged with its position and the delete button with its whole cell
		// view, so either can be traced back to its cell from the view alone.
		helper.abbText.setTag(position) ;
		// Visibility is set on both branches because a recycled cell may still hold the other
		// state.
		if (code == 0)
			helper.delBtn.setVisibility(View.GONE);
		else
			helper.delBtn.setVisibility(View.VISIBLE);
		helper.delBtn.setTag(contetView) ;
		return contetView;
	}

	class ViewHelper {
		@InjectView(R.id.abb_text)
		TextView abbText;
		@InjectView(R.id.del_btn)
		ImageView delBtn;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
