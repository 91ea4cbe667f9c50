package com.dalribex.illegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.MainPageItemModel;
import com.dalribex.illegal.utils.Util;

/**
 * Recommended articles of the discover tab: poster picture and title of each.
 */
@SuppressLint("InflateParams")
public class MainRecommendAdapter extends BaseAdapter<MainPageItemModel> {

	public MainRecommendAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.main_recommend_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		MainPageItemModel mode = getItem(position);
		viewHelper.title.setText(mode.getTitle());
		Util.showImagForInternet(mode.getPosterLink(), viewHelper.poster, R.drawable.messdef);
		return convertView;
	}

	class ViewHelper {
		ImageView poster;
		TextView title;

		public ViewHelper(View view) {
			poster = (ImageView) view.findViewById(R.id.recommend_imag);
			title = (TextView) view.findViewById(R.id.recommend_title);
		}
	}
}
