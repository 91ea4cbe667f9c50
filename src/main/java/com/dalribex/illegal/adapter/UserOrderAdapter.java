/*
 * Lists UserOrderItem orders, with one inflated row per position kept in lmap for the adapter's
 * lifetime instead of reusing convertView. getView fills the row and picks one of three ways to
 * show the car line: the plate number, a running countdown in the OrderTimeView, or the request
 * description or a default text.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.base.widget.OrderTimeView;
import com.dalribex.illegal.http.response.UserOrderItem;
import com.dalribex.illegal.utils.DoubleUtil;
import com.dalribex.illegal.utils.Util;

import java.util.HashMap;

public class UserOrderAdapter extends BaseAdapter<UserOrderItem> {
	/**
	 * Rows are keyed by position as a string, for example "3". A position gets the view built on
	 * its first request every later time, and this class never removes entries.
	 */
	private HashMap<String, View> lmap = new HashMap<String, View>();

	public UserOrderAdapter(Context context) {
		super(context);
		lmap.clear();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHelper viewHelper = null;
		if (lmap.get(position + "") == null) {
			view = mInflater.inflate(R.layout.activity_order_item_layout, null);
			viewHelper = new ViewHelper(view);
			view.setTag(viewHelper);
			lmap.put(position + "", view);
		} else {
			view = lmap.get(position + "");
			viewHelper = (ViewHelper) view.getTag();
		}
		UserOrderItem item = getItem(position);
		viewHelper.quotationTime.setText(item.getShowCreateDate());
		viewHelper.insurCarText.setText(item.getOrderReqDesc());
		viewHelper.bidStatus.setText(item.getOrderStatusDesc());
		// getOrderColor is read as "r,g,b", so "255,102,0" gives Color.rgb(255, 102, 0). Fewer
		// than three parts throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
		// NumberFormatException.
		String[] rgbColor = item.getOrderColor().split(",");
		if (rgbColor != null) {
			viewHelper.bidStatus.setTextColor(Color.rgb(Integer.parseInt(rgbColor[0]),
					Integer.parseInt(rgbColor[1]), Integer.parseInt(rgbColor[2])));
		}
		Util.showImagForInternet(item.getInsurUrl(), viewHelper.insurLogoImage, R.drawable.ic_launcher);
		viewHelper.insurCompanyText.setText(item.getInsurCompName());
		// A non-empty plate number wins. Otherwise, a positive remaining time with order status 6
		// starts the countdown. Otherwise carNo shows the request description, or the default text
		// in insure_car_color when there is none.
		if (item.getCarNo() != null && !item.getCarNo().equals("")) {
			viewHelper.carNo.setText(item.getCarNo());
			viewHelper.carNo.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHelper.carNo.setVisibility(View.VISIBLE);
			viewHelper.insurCarText.setVisibility(View.GONE);
		} else if (item.getRemainReqTime() > 0 && item.getOrderStatus() == 6) {
			viewHelper.insurCarText.setVisibility(View.VISIBLE);
			viewHelper.carNo.setVisibility(View.GONE);
			viewHelper.insurCarText.startTimer(item, position);
		} else {
			viewHelper.carNo.setVisibility(View.VISIBLE);
			viewHelper.insurCarText.setVisibility(View.GONE);
			if (item.getOrderReqDesc() != null) {
				viewHelper.carNo.setText(item.getOrderReqDesc());
			} else {
				viewHelper.carNo.setText(R.string.distinguish_car_text);
				viewHelper.carNo.setTextColor(mContext.getResources().getColor(R.color.insure_car_color));
			}

		}
		// A zero pay price leaves the field empty instead of showing a formatted zero.
		if (item.getPayPrice() == 0 || item.getPayPrice() == 0) {
			viewHelper.payPrice.setText("");
		} else {
			viewHelper.payPrice.setText(DoubleUtil.strTOformat(item.getPayPrice()));
		}
		return view;
	}

	class ViewHelper {
		@InjectView(R.id.insur_company_text)
		TextView insurCompanyText;

		@InjectView(R.id.bid_status_text)
		TextView bidStatus;

		@InjectView(R.id.insur_car_text)
		OrderTimeView insurCarText;

		@InjectView(R.id.quotation_time)
		TextView quotationTime;

		@InjectView(R.id.pay_price_text)
		TextView payPrice;

		@InjectView(R.id.car_no_text)
		TextView carNo;

		@InjectView(R.id.insur_logo_image)
		ImageView insurLogoImage;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
