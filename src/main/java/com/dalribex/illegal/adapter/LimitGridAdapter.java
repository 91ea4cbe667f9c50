/*
 * Shows one LimitItem per grid cell, with its day and limit number, reusing recycled cells through
 * the ViewHelper kept in the tag. The first cell's day is drawn in insure_color and every other
 * cell's in order_text_color.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.request.LimitItem;

public class LimitGridAdapter extends BaseAdapter<LimitItem> {

	public LimitGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHelper viewHelper;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.activity_limit_item_layout, null);

			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);

		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		LimitItem item = getItem(position);
		// Both branches set a color because a recycled cell keeps the color of its last position;
		// for example the former cell 0 reused at position 3 would otherwise stay highlighted.
		if (position == 0) {
			viewHelper.today.setTextColor(mContext.getResources().getColor(
					R.color.insure_color));
		} else {
			viewHelper.today.setTextColor(mContext.getResources().getColor(
					R.color.order_text_color));
		}
		viewHelper.today.setText(item.getDay());
		viewHelper.limitNum.setText(item.getLimitNum());

		return convertView;
	}

	class ViewHelper {
		
		@InjectView(R.id.limit_num)
		TextView limitNum;
		@InjectView(R.id.today)
		TextView today;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
