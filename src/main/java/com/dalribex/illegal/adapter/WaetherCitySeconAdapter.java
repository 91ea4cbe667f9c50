/*
 * Shows second-level cities from the typed BaseAdapter superclass, one TextView per row. getView
 * reuses a recycled row's ViewHelper tag or inflates a new row with a fresh holder. It then sets
 * the city name as text and the city code as the name view's tag.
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

/**
 * 二级城市列表数据适配器
 * 
 */
public class WaetherCitySeconAdapter extends BaseAdapter<WeatherCityModel>{

	public WaetherCitySeconAdapter(Context context) {
		super(context);
	}

	/**
	 * The SuppressLint annotation silences the lint warning about inflating with a null parent.
	 */
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHelper viewHolder = null ;
		if(contentView == null){
			contentView = mInflater.inflate(R.layout.activity_secondary_item_layout, null) ;
			viewHolder = new ViewHelper(contentView) ;
			contentView.setTag(viewHolder) ;
		}else{
			viewHolder = (ViewHelper) contentView.getTag() ;
		}
		viewHolder.seconName.setText(getItem(position).getCityTempName() ) ;
		// The tag sits on the name view itself, not on the row, and holds an Integer. Code reading
		// it back must take it from that TextView and cast to Integer.
		viewHolder.seconName.setTag(Integer.valueOf(getItem(position).getCityCode())) ;
		return contentView;
	}
	
	class ViewHelper{
		@InjectView(R.id.city_secon_name)
		TextView seconName ;
		public ViewHelper(View view) {
			ButterKnife.inject(this, view) ;
		}
	}

}
