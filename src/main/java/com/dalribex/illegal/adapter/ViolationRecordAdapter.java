/*
 * Fills list rows with traffic violation history items. getView either reuses a recycled row's
 * ViewHelper tag or inflates the item layout and attaches a new ViewHelper. It then copies getFen,
 * getMoney, the status, info, date and area of the item into the holder's TextViews. mInflater,
 * mContext and the typed getItem come from the BaseAdapter superclass.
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
import com.dalribex.illegal.http.response.ViolationsHistoryItem;

/**
 * 违章查询记录适配器
 * 
 */
public class ViolationRecordAdapter extends BaseAdapter<ViolationsHistoryItem>{

	public ViolationRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHelper viewHolder = null;
		// A recycled row carries the ViewHelper set as its tag when it was first inflated, which
		// spares the id lookups on every bind.
		if(contentView == null){
			contentView = mInflater.inflate(R.layout.activity_violation_inquiry_item_layout,null) ;
			viewHolder = new ViewHelper(contentView);
			contentView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHelper) contentView.getTag() ;
		}
		ViolationsHistoryItem mItem = getItem(position) ;
		// Concatenating with "" turns the value into its string form, so setText treats it as text
		// and not, for an int, as a string resource id.
		viewHolder.scoreText.setText(mItem.getFen()+"") ;
		viewHolder.moneyText.setText(mItem.getMoney()+"") ;
		if(mItem.getStatus() !=null){
			// Status "N" shows the untreated text and colour. Any other non-null value shows the
			// treated text and colour. A null status empties the text a recycled row still shows.
			viewHolder.treatStatus.setText(mItem.getStatus().equals("N") ? R.string.untreated_text : R.string.treated_text) ;
			// Resources.getColor resolves the colour resource to an ARGB value. The colour follows
			// the same "N" test as the text above.
			viewHolder.treatStatus.setTextColor(mItem.getStatus().equals("N") ? mContext.getResources().getColor(R.color.untreated_text_color) : 
				mContext.getResources().getColor(R.color.been_in_color)) ;
		}else{
			viewHolder.treatStatus.setText("") ;
		}
		// Every field is set on each bind because a recycled row still shows the previous item's
		// values.
		viewHolder.violationInfo.setText(mItem.getInfo()) ;
		viewHolder.violationDate.setText(mItem.getOccurDate()) ;
		viewHolder.violationAddress.setText(mItem.getOccurArea()) ;
		return contentView;
	}
	
	
	class ViewHelper{
		@InjectView(R.id.score_text)
		TextView scoreText ;
		@InjectView(R.id.vi_money_text)
		TextView moneyText ;
		@InjectView(R.id.violation_address)
		TextView violationAddress ;
		@InjectView(R.id.violation_info)
		TextView violationInfo ;
		@InjectView(R.id.treat_status)
		TextView treatStatus ;
		@InjectView(R.id.violation_date)
		TextView violationDate ;
		
		
		/**
		 * ButterKnife.inject fills the annotated fields through
		 * ViolationRecordAdapter$ViewHelper$$ViewInjector. The fields stay package-visible so that
		 * class can assign them.
		 */
		public ViewHelper(View view) {
			ButterKnife.inject(this, view) ;
		}
	}

}
