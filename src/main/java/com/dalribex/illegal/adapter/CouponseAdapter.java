/*
 * Lists coupons split into usable and unusable ones, marking the best coupon and the one the user
 * picked. Each row is styled by getAvailable. Usable rows get the normal background, a colored
 * amount and the original poster. Other rows get a grey background, grey text and the "_g" variant
 * of the poster. A boolean array holds the pick. setState sizes it to the current count and must
 * run after the data is loaded and before any getView, which reads check[position]. setPosition
 * marks one index.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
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
import com.dalribex.illegal.http.response.CouponListModel;
import com.dalribex.illegal.utils.Util;

@SuppressLint("InflateParams")
public class CouponseAdapter extends BaseAdapter<CouponListModel> {
	
	/**
	 * One flag per row; index i is true when row i is the picked one. It stays null until setState
	 * runs.
	 */
	private boolean[] check = null;
	
	public CouponseAdapter(Context mContext) {
		super(mContext);
	}

	public void setState() {
		check = new boolean[getCount()];
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_couponse_item_layout , null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		final CouponListModel mode = getItem(position);
		
		// Only the exact string "1" marks the best coupon; null or any other value gets the normal
		// button.
		if (mode.getIsBest() != null && mode.getIsBest().equals("1")) {
			viewHelper.coupCheck.setBackgroundResource(R.drawable.couponse_selector_btn);
		} else {
			viewHelper.coupCheck.setBackgroundResource(R.drawable.couponse_nomal_btn);
		}
		
		if (mode.getAvailable() == 1) {
			// The usable header shows only on row 0, with the count from the item, e.g. "(3张)".
			// Unusable rows use isShow to mark where their header goes.
			if (position == 0) {
				viewHelper.coupState.setVisibility(View.VISIBLE);
				viewHelper.coupState.setText("————可用优惠券" + "(" + mode.getCoupCount() + "张)————");
			} else {
				viewHelper.coupState.setVisibility(View.GONE);
			}
			
			viewHelper.couponseLin.setBackgroundResource(R.drawable.couponse_bg);
			viewHelper.coupMoneyText.setTextColor(mContext.getResources().getColor(R.color.button_bg));
			Util.showImagForInternet(mode.getPostLink(), viewHelper.coupImage,
					R.drawable.default_img);
		} else {
			if (mode.isShow()) {
				viewHelper.coupState.setVisibility(View.VISIBLE);
				viewHelper.coupState.setText("————不可用优惠券" + "(" + mode.getCoupCount() + "张)————");
			} else {
				viewHelper.coupState.setVisibility(View.GONE);
			}
			viewHelper.couponseLin.setBackgroundResource(R.drawable.not_use_bg);
			viewHelper.coupMoneyText.setTextColor(mContext.getResources().getColor(R.color.couponse_text_color));
			
			// 不可用的优惠券显示带 "_g" 后缀的灰色图片
			String beforeText = mode.getPostLink().subSequence(0, mode.getPostLink().lastIndexOf(".")).toString();
			String behindText = mode.getPostLink().subSequence(mode.getPostLink().lastIndexOf("."), mode.getPostLink().length()).toString();
			
			Util.showImagForInternet(beforeText + "_g" + behindText, viewHelper.coupImage,
					R.drawable.default_img);
		}
		viewHelper.coupMoneyText.setText(mode.getTitle());
		viewHelper.coupContent.setText(mode.getContent());
		// setPressed draws the pick from the array, so a recycled row never keeps another row's
		// state.
		viewHelper.coupCheck.setPressed(check[position]);
		viewHelper.validDateText.setText(mode.getEndDate());
		return convertView;
	}

	
	public void setPosition(int position) {
		// Example: with 4 rows, setPosition(2) gives false, false, true, false; a position outside
		// 0 to 3 clears every flag.
		for (int i = 0; i < check.length; i++) {
			if(position == i) {
				check[i] =  true;
			} else {
				check[i] = false;
			}
		}
	}
	
	class ViewHelper {
		@InjectView(R.id.couponse_id) 
		ImageView coupImage;
		@InjectView(R.id.couponse_state) 
		TextView coupState;
		@InjectView(R.id.coup_check) 
		ImageView coupCheck;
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
