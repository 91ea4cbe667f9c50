/*
 * Lists cities in a grid, one row per ProvinceModel, and can let the user delete them. getView
 * inflates a row only when no recycled view is given, keeping its ViewHelper in the view tag, then
 * binds the city name; the constructor's code decides whether delete buttons show.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.ProvinceModel;

public class HotCityGridViewAdapter extends BaseAdapter<ProvinceModel> {

	private int code;

	public HotCityGridViewAdapter(Context context, int code, GridView gv) {
		super(context);
		this.code = code;

	}
	
	@Override
	public View getView(final int position, View contetView, ViewGroup parent) {

		final ViewHelper helper;

		if (contetView == null) {
			contetView = mInflater.inflate(R.layout.activity_hot_city_item, null);
			helper = new ViewHelper(contetView);
			contetView.setTag(helper);
		} else {
			helper = (ViewHelper) contetView.getTag();
		}
		//设置城市名
		ProvinceModel mode = getItem(position);
		helper.abbText.setText(mode.getCityName());
		helper.abbText.setTag(position);
		//code为0时隐藏删除按钮
		if (code == 0) {

			// Visibility is set in both branches because a recycled row keeps the state its last
			// position gave it.
			helper.delBtn.setVisibility(View.GONE);

		} else {
			//点击删除Button
			helper.delBtn.setVisibility(View.VISIBLE);
			helper.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This runs before the item leaves getData(), because once it is removed
					// getItem(position) returns the following city and the wrong code would leave
					// Constants.bufferList.
					Constants.bufferList.remove(getItem(position).getCityCode());
					getData().remove(getItem(position));
					notifyDataSetChanged();
				}
			});
		}

		helper.delBtn.setTag(contetView);
		
		return contetView;
	}

	class ViewHelper {

		public ViewHelper(View contetView) {
			ButterKnife.inject(this, contetView);
		}

		@InjectView(R.id.del_btn)
		ImageView delBtn;
		@InjectView(R.id.abb_text)
		TextView abbText;

	}

}
