/*
 * Supplies the pages of a banner pager from a MainPageItemModel list set through setDate.
 * instantiateItem inflates a fresh page per position, loads its poster with a default drawable,
 * adds it to the container and returns the page view itself as the key, which isViewFromObject
 * compares by identity and destroyItem removes. Pages whose jump type is 1 open RecommentActivity
 * with their item when tapped.
 */
package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.RecommentActivity;
import com.dalribex.illegal.http.response.MainPageItemModel;
import com.dalribex.illegal.utils.Util;

import java.util.List;

@SuppressLint("InflateParams")
public class InsurBannerAdapter extends PagerAdapter {
	private List<MainPageItemModel> mainList;
	private LayoutInflater minflater;
	private Context context;

	public InsurBannerAdapter(Context context) {
		this.context = context;
		this.minflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list reference as given, so clearDate empties that same list.
	 */
	public void setDate(List<MainPageItemModel> mainList) {
		this.mainList = mainList;
	}

	public void clearDate() {
		if (mainList != null) {
			mainList.clear();
		}
	}

	/**
	 * A null list, before setDate, counts as zero pages so the pager shows nothing.
	 */
	public int getCount() {
		return mainList == null ? 0 : mainList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = minflater.inflate(
				R.layout.activitiy_insur_banner_item_layout, null);
		ViewHolder viewholder = new ViewHolder(view);
		final MainPageItemModel itemModel = mainList.get(position);
		Util.showImagForInternet(itemModel.getPosterLink(),
				viewholder.preferImage, R.drawable.self_defule);
		if (itemModel.getJumpType() == 1) {
			viewholder.preferImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, RecommentActivity.class);
					// NEW_TASK lets startActivity work from a context that is not an Activity;
					// CLEAR_TOP reuses an existing RecommentActivity in the task instead of
					// stacking another.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("flag", 1);
					intent.putExtra("recomment", itemModel);
					context.startActivity(intent);
				}
			});
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	class ViewHolder {

		@InjectView(R.id.prefer_image)
		ImageView preferImage;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
