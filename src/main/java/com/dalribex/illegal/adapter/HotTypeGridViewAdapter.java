package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.utils.Util;

/**
 * Grid of hot car brands at the top of the brand list: logo and name of each.
 */
@SuppressLint("InflateParams")
public class HotTypeGridViewAdapter extends BaseAdapter<DBCarTypeListModel> {

	public HotTypeGridViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.hot_type_grid_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		DBCarTypeListModel mode = getItem(position);
		viewHelper.typeName.setText(mode.getBrandName());
		// Same logo host as the brand rows of CarTypeAdapter.
		Util.showImagForInternet("http://api.carbrand.example" + mode.getBrandLogoUrl(),
				viewHelper.logoIco, R.drawable.car_nomal);
		return convertView;
	}

	class ViewHelper {
		ImageView logoIco;
		TextView typeName;

		public ViewHelper(View view) {
			logoIco = (ImageView) view.findViewById(R.id.hot_type_logo);
			typeName = (TextView) view.findViewById(R.id.hot_type_name);
		}
	}
}
