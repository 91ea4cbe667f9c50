package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.DBCarTypeListModel;

/**
 * Series of one car brand, shown by name in the brand popup.
 */
@SuppressLint("InflateParams")
public class CarTypeListAdapter extends BaseAdapter<DBCarTypeListModel> {

	public CarTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_secondary_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		viewHelper.seconName.setText(getItem(position).getBrandName());
		return convertView;
	}

	class ViewHelper {
		TextView seconName;

		public ViewHelper(View view) {
			seconName = (TextView) view.findViewById(R.id.city_secon_name);
		}
	}
}
