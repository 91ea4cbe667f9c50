/*
 * Shows a list of strings in a grid with one abb_text label per cell. Each cell is inflated once
 * and its ViewHelper is kept in the view tag, so a recycled cell only has its text and tag
 * rewritten.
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

public class AbbreviationGridViewAdapter extends BaseAdapter<String> {
	
	public AbbreviationGridViewAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_abbreviation_item , null);
			holder = new ViewHelper(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHelper) convertView.getTag();
		}
		holder.abbText.setText(getItem(position));
		// Tags the label with its position as text, e.g. position 3 becomes "3"; it is set on
		// every bind because recycled cells move between positions.
		holder.abbText.setTag(position + "");
		return convertView;
	}
	
	/**
	 * Holder whose constructor fills abbText from the cell view; getView stores it as the cell's
	 * tag and reads it back on reuse.
	 */
	class ViewHelper {
		@InjectView(R.id.abb_text) 
		TextView abbText;
		
		public ViewHelper(View view){
			ButterKnife.inject(this, view);
		}
	}
}
