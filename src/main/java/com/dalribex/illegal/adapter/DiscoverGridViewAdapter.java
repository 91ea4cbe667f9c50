/*
 * Fills a grid with one cell per MainButtonItem: the item's title as text and an image whose path
 * is the poster link up to ".png" with "_normal.png" appended. Links starting with "http" load
 * through Util.showImagForInternet; the rest load through Util.showImag, and positions 0 to 7 also
 * get a fixed background. Cell views are reused through the ViewHolder kept in each view's tag.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.utils.Util;

public class DiscoverGridViewAdapter extends BaseAdapter<MainButtonItem> {
	/**
	 * viewHolder, split, poster and link are fields overwritten on every getView call; they hold
	 * only the current cell's values.
	 */
	private ViewHolder viewHolder;
	public DiscoverGridViewAdapter(Context context) {
		super(context);
	}
	private String[] split;
	private String poster;
	private String link;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_discover_gridview, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MainButtonItem mode = getItem(position);
		String title = mode.getTitle();
		viewHolder.insur_text.setText(title);
		
		poster = mode.getPosterLink();
		// Example: poster "a/b.png" splits to "a/b", giving link "a/b_normal.png"; a poster
		// without ".png" keeps the whole string as split[0].
		split = poster.split(".png");
	    link =new StringBuilder(split[0]).append("_normal").append(".png").toString();
	    new StringBuilder(split[0]).append("_clicked").append(".png").toString();
	    if(poster.startsWith("http")){
	    	Util.showImagForInternet(link, viewHolder.secondImage,R.drawable.touming);
		}else{
          	Util.showImag(link, viewHolder.secondImage,R.drawable.touming);
          	switch (position) {
			case 0:
				viewHolder.secondImage.setBackgroundResource(R.drawable.accz_normal);
				break;
			case 1:
				viewHolder.secondImage.setBackgroundResource(R.drawable.cxfx_normal);
				break;
			case 2:
				viewHolder.secondImage.setBackgroundResource(R.drawable.gjmc_normal);
				break;
			case 3:
				viewHolder.secondImage.setBackgroundResource(R.drawable.qcwy_normal);
				break;
			case 4:
				viewHolder.secondImage.setBackgroundResource(R.drawable.wydj_normal);
				break;
			case 5:
				viewHolder.secondImage.setBackgroundResource(R.drawable.xzjs_normal);
				break;
			case 6:
				viewHolder.secondImage.setBackgroundResource(R.drawable.yhtx_normal);
				break;
			case 7:
				viewHolder.secondImage.setBackgroundResource(R.drawable.yjlc_normal);
				break;
			default:
				break;
			}
	    }
		return convertView;
	}
	class ViewHolder {
		@InjectView(R.id.insur_text)
		TextView insur_text;
		@InjectView(R.id.secondImage)
		ImageView secondImage;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
