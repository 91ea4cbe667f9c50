/*
 * Shows MessItem entries as rows with a poster, a second image, a title and an intro. Instead of
 * recycling convertView, each position's row is built once and kept in a map under its position as
 * a string; later calls for that position return the stored view unchanged. clear empties that map
 * so the next getView calls rebuild rows from getData().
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
import com.dalribex.illegal.http.response.MessItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class MessAdapter extends BaseAdapter<MessItem> {

	private HashMap<String, View> mess = new HashMap<String, View>();

	public MessAdapter(Context context) {
		super(context);
		mess.clear();
	}

	public void clear() {
		mess.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHelper viewHelper;
		// Position 3 is looked up under the key "3"; the passed convertView is overwritten on both
		// paths, so it is never reused.
		if (mess.get(position + "") == null) {
			convertView = mInflater
					.inflate(R.layout.activity_mess_item_layout, null);

			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
			mess.put(position + "", convertView);
			MessItem messItem = getData().get(position);

			// Each options set shows one drawable while loading, for an empty URI and on failure,
			// and caches images in memory and on disk; the poster uses messdef and the second
			// image messj.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.messdef)
					.showImageForEmptyUri(R.drawable.messdef)
					.showImageOnFail(R.drawable.messdef).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true).build();

			DisplayImageOptions optionsMess = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.messj)
					.showImageForEmptyUri(R.drawable.messj)
					.showImageOnFail(R.drawable.messj).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true).build();
			ImageLoader.getInstance().displayImage(
					messItem.getPosterLink(), viewHelper.mess_imag,
					options);
			ImageLoader.getInstance().displayImage(
					messItem.getTruePosterLink(), viewHelper.mess_ins,
					optionsMess);
			// A null title or intro leaves the text the layout already holds.
			if (messItem.getTitle() != null) {
				viewHelper.mess_text.setText(messItem.getTitle());
			}
			if (messItem.getIntro() != null) {
				viewHelper.text_tj.setText(messItem.getIntro());
			}
		} else {
			convertView = mess.get(position + "");
			viewHelper = (ViewHelper) convertView.getTag();
		}

		return convertView;
	}

	class ViewHelper {

		@InjectView(R.id.mess_imag)
		ImageView mess_imag;
		@InjectView(R.id.text_tj)
		TextView text_tj;
		@InjectView(R.id.mess_ins)
		ImageView mess_ins;
		@InjectView(R.id.mess_text)
		TextView mess_text;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
