/*
 * Shows a list of coupons. Each row has a poster image loaded from the coupon's link, the title in
 * the amount label, the content text and the end date. Rows are inflated once and their ViewHelper
 * is kept in the view tag. Every field is rewritten on each bind, because recycled rows still hold
 * the previous coupon's values.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.MyDatad;
import com.dalribex.illegal.utils.Util;

public class CouponAdapter extends BaseAdapter<MyDatad> {

	public CouponAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.coupons_list, null);
			holder = new ViewHelper(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHelper) convertView.getTag();
		}
		MyDatad coupIMode = getItem(position);
		// Loads the poster from the network into coupImage, with self_defule as the fallback
		// drawable.
		Util.showImagForInternet(coupIMode.getPoster_link(), holder.coupImage, R.drawable.self_defule);
		holder.coupMoneyText.setText(coupIMode.getTitle());
		holder.coupContent.setText(coupIMode.getContent());
		holder.validDateText.setText(coupIMode.getEnd_date());
		return convertView;
	}

	/**
	 * Holder filled by ButterKnife from the row view; its five fields match the row layout ids one
	 * to one.
	 */
	class ViewHelper {
		@InjectView(R.id.couponse_id)
		ImageView coupImage;
		@InjectView(R.id.couponse_content)
		TextView coupContent;
		@InjectView(R.id.couponse_money)
		TextView coupMoneyText;
		@InjectView(R.id.couponse_bg_lin)
		LinearLayout couponseLin;
		@InjectView(R.id.valid_date_id)
		TextView validDateText;

		public ViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}
}
