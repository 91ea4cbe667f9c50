/*
 * Backs an insurance company list whose position 0 is a banner header and whose other positions
 * are company rows. For the header, getView sets a new banner pager adapter and calls
 * initViewPostion, which draws one dot per banner and restarts the carousel. TaskRunna, posted on
 * mHandler every 5 seconds, advances the pager and reposts itself, while onPageSelected recolors
 * the dots. Both write mImageIndex, so timed and manual page changes share one position.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.base.widget.InsideViewPager;
import com.dalribex.illegal.http.response.InsurCompanyItem;
import com.dalribex.illegal.utils.Util;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ParityInsurCompanyAdapter extends BaseAdapter<InsurCompanyItem> implements ViewPager.OnPageChangeListener {
	private final int TYPE_A = 0;
	private final int TYPE_B = 1;
	private ViewHelper viewHepler = null;
	private TopViewHelper toptitleView = null;
	/**
	 * Header dots in page order; onPageSelected indexes this list by page position.
	 */
	private List<ImageView> postionView = new ArrayList<ImageView>();
	private TaskRunna taskRuna;
	/**
	 * Created with the adapter, so TaskRunna runs on the Looper of the thread that constructed it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Written by both TaskRunna and onPageSelected, so after a manual swipe the next timed step
	 * continues from the swiped page.
	 */
	private int mImageIndex = 0;

	public ParityInsurCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		// Two types keep headers and company rows in separate recycle pools.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_A;
		} else {
			return TYPE_B;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_A:
				convertView = mInflater.inflate(R.layout.activity_insurcompany_title_layout, null);
				toptitleView = new TopViewHelper(convertView);
				convertView.setTag(toptitleView);
				break;
			case TYPE_B:
				convertView = mInflater.inflate(R.layout.activity_insurcompany_item_layout, null);
				viewHepler = new ViewHelper(convertView);
				convertView.setTag(viewHepler);
				break;
			}
		} else {
			// A recycled row's type is read from its holder's class, so the binding below matches
			// the layout the row really has.
			if (convertView.getTag() instanceof TopViewHelper) {
				type = TYPE_A;
			} else if (convertView.getTag() instanceof ViewHelper) {
				type = TYPE_B;
			}
		}
		switch (type) {
		case TYPE_A:
			toptitleView = (TopViewHelper) convertView.getTag();
			InsurCompanyItem title = getItem(position);
			InsurBannerAdapter adapter = new InsurBannerAdapter(mContext);
			adapter.setDate(title.getBannerList());
			toptitleView.insurBanner.addOnPageChangeListener(this);
			toptitleView.insurBanner.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Without a banner list, the old dots and the timer stay as they were.
			if (title.getBannerList() != null) {
				initViewPostion(toptitleView.insurBanner, toptitleView.bannerLinear, title.getBannerList().size());
			}
			break;

		case TYPE_B:
			viewHepler = (ViewHelper) convertView.getTag();
			InsurCompanyItem item = getItem(position);
			Util.showImagForInternet(item.getLogo(), viewHepler.insurIco, 0);
			viewHepler.insurCompText.setText(item.getInsurName());
			// The city label and the coupon icon are each shown only for a non-empty value and set
			// to GONE otherwise, so a recycled row shows neither from the previous item.
			if (item.getCouponCity() != null && !item.getCouponCity().equals("")) {
				viewHepler.actiCity.setVisibility(View.VISIBLE);
				viewHepler.actiCity.setText(item.getCouponCity());
			} else {
				viewHepler.actiCity.setVisibility(View.GONE);
			}

			if (item.getCouponIcon() != null && !item.getCouponIcon().equals("")) {
				viewHepler.couponIco.setVisibility(View.VISIBLE);
				Util.showImagForInternet(item.getCouponIcon(), viewHepler.couponIco, 0);
			} else {
				viewHepler.couponIco.setVisibility(View.GONE);
			}

			viewHepler.couponText.setText(item.getCouponDesc());
			// For example, with getCount() 5 only position 4 shows butBaseLine, while positions 1
			// to 3 show lineView.
			if (position == getCount() - 1) {
				viewHepler.lineView.setVisibility(View.GONE);
				viewHepler.butBaseLine.setVisibility(View.VISIBLE);
			} else {
				viewHepler.lineView.setVisibility(View.VISIBLE);
				viewHepler.butBaseLine.setVisibility(View.GONE);
			}
			break;

		}
		return convertView;
	}

	private void initViewPostion(InsideViewPager insurBanner, LinearLayout postionLinear, int size) {
		if (postionLinear != null) {
			// Emptying both the list and the container first makes a rebind replace the dots
			// instead of appending to them.
			postionView.removeAll(postionView);
			postionLinear.removeAllViews();
			for (int i = 0; i < size; i++) {
				ImageView mImageView = new ImageView(mContext);
				if (i == 0) {
					mImageView.setBackgroundResource(R.drawable.indicators_now);
				} else {
					mImageView.setBackgroundResource(R.drawable.indicators_default);
				}
				// Two dp rounded to whole pixels: screenDensity 1.5 gives (int)3.5 = 3, and 3.0
				// gives (int)6.5 = 6. The dot itself is 15 by 15 raw pixels.
				int dip1 = (int) (Constants.screenDensity * 2.0f + 0.5f);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
				layoutParams.setMargins(dip1, 0, dip1, 0);
				mImageView.setLayoutParams(layoutParams);
				postionView.add(mImageView);
				postionLinear.addView(mImageView);
			}

			// The timer is started only after the dots exist, so the first advance has indicators
			// to update. The pending post of the old runnable is removed before the field is replaced.
			stopImageTimerTask();
			taskRuna = new TaskRunna(insurBanner);
			startImageTimerTask();
		}

	}

	/**
	 * 开始轮播图切换
	 */
	public void startImageTimerTask() {
		// 每隔5秒钟切换一张图片
		stopImageTimerTask();
		// Because stopImageTimerTask runs first, repeated calls leave only one pending advance.
		mHandler.postDelayed(taskRuna, 5000);
	}

	/**
	 * 停止轮播图切换
	 */
	public void stopImageTimerTask() {
		mHandler.removeCallbacks(taskRuna);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// For example, with 3 dots, position 1 marks dot 1 as current and dots 0 and 2 as default;
		// a position past the last dot leaves all dots default.
		mImageIndex = position;
		for (int i = 0; i < postionView.size(); i++) {
			if (position != i) {
				postionView.get(i).setBackgroundResource(R.drawable.indicators_default);
			} else {
				postionView.get(i).setBackgroundResource(R.drawable.indicators_now);
			}
		}
	}

	private class TaskRunna implements Runnable {

		private InsideViewPager insurBanner;

		public TaskRunna(InsideViewPager insurBanner) {
			this.insurBanner = insurBanner;
		}

		@Override
		public void run() {
			synchronized (this) {
				if (insurBanner != null) {
					mImageIndex++;
					// When the index reaches the number of banners, it wraps back to the first
					// page.
					if (mImageIndex == insurBanner.getAdapter().getCount()) {
						mImageIndex = 0;
						insurBanner.setCurrentItem(mImageIndex);
					} else {
						insurBanner.setCurrentItem(mImageIndex);
					}
					// Reposting keeps one advance every 5 seconds until stopImageTimerTask removes
					// the pending post.
					mHandler.postDelayed(taskRuna, 5000);
				}
			}

		}
	}

	/**
	 * Company row holder, filled by ButterKnife.inject and kept as the row's tag.
	 */
	class ViewHelper {
		@InjectView(R.id.insur_company_image)
		@Deprecated
		ImageView insurCompanyImage;

		@InjectView(R.id.coupon_text)
		TextView couponText;

		@InjectView(R.id.activity_city)
		TextView actiCity;

		@InjectView(R.id.but_line)
		View lineView;

		@InjectView(R.id.insur_ico)
		ImageView insurIco;

		@InjectView(R.id.insu_comp_text)
		TextView insurCompText;

		@InjectView(R.id.coupon_ico)
		ImageView couponIco;

		@InjectView(R.id.but_base_line)
		View butBaseLine;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	class TopViewHelper {
		@InjectView(R.id.insur_banner_viewpager)
		InsideViewPager insurBanner;

		@InjectView(R.id.insur_title_bg)
		ImageView insurTitleBg;

		@InjectView(R.id.banner_postion_linear)
		LinearLayout bannerLinear;

		public TopViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
