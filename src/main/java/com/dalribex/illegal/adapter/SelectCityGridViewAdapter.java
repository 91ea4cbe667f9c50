/*
 * Shows ProvinceModel cities in grid cells with an optional delete button. A code of 0 hides the
 * button; any other code shows it and wires it to drop that city from Constants.bufferList and
 * from the adapter's data, then refresh the grid.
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

public class SelectCityGridViewAdapter extends BaseAdapter<ProvinceModel> {
	/**
	 * A value of 0 means no delete buttons are shown.
	 */
	private int code;

	public SelectCityGridViewAdapter(Context context, int code, GridView gv) {
		super(context);
		this.code = code;
	}

	@Override
	public View getView(final int position, View contetView, ViewGroup parent) {
		ViewHelper helper = null;
		if (contetView == null) {
			contetView = mInflater.inflate(R.layout.activity_select_city_item, null);
			helper = new ViewHelper(contetView);
			contetView.setTag(helper);
		} else {
			helper = (ViewHelper) contetView.getTag();
		}
		ProvinceModel mode = getItem(position);
		helper.abbText.setText(mode.getCityName());
		helper.abbText.setTag(position);
		if (code == 0) {
			helper.delBtn.setVisibility(View.GONE);
		} else {
			helper.delBtn.setVisibility(View.VISIBLE);
			helper.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city code must be read before the item leaves the data list, because
					// afterwards getItem(position) returns the next city; for example, removing
					// position 2 of five shifts the old position 3 into slot 2.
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
		@InjectView(R.id.del_btn)
		ImageView delBtn;

		@InjectView(R.id.abb_text)
		TextView abbText;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
