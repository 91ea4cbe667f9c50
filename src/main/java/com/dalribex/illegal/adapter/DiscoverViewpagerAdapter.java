/*
 * Provides an endlessly paging image banner: getCount reports Integer.MAX_VALUE, and each page
 * shows mlist's image at position modulo the list size, loaded with ImageLoader for links starting
 * with "http" and a fixed drawable otherwise. Tapping a page reads the MainButtonItem at the same
 * index in data.getUserInfo() and opens a web page or, by app code, one of two screens.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.WebViewActivity;
import com.dalribex.illegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.illegal.http.response.HomeData;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.login.WdentificationActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscoverViewpagerAdapter extends PagerAdapter {

	private List<String> mlist;
	private Context mcontext;
	private HomeData data;

	public DiscoverViewpagerAdapter(List<String> mlist,HomeData data, Context context) {
		this.mlist = mlist;
		this.data = data;
		mcontext = context;
	}

	@Override
	public int getCount() {

		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// The position wraps into the list, so mlist must not be empty: with 3 links, page 7 shows
		// link 1.
		String imageLink =mlist.get(position
				% mlist.size());
		ImageView image = new ImageView(mcontext);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		if(imageLink.startsWith("http")){
			
		ImageLoader.getInstance().displayImage(imageLink,image);
		
		}else{
			image.setBackgroundResource(R.drawable.instancs);
		}
		
		((ViewPager) container).addView(image, 0);
		image.setOnClickListener(new  View.OnClickListener() {
			private MainButtonItem mainButtonItem;
			@Override
			public void onClick(View v) {
				// Both branches read index position modulo the list size, which is 0 in the first
				// case, so the user info list must be at least as long as mlist.
				if(position%mlist.size()==0){
					 mainButtonItem = data.getUserInfo().get(0);

				}else{
					 mainButtonItem = data.getUserInfo().get(
								position%mlist.size());
				}
				Intent mIntent = new Intent();
				// A null jump type or "0" does nothing, "1" opens WebViewActivity with the item,
				// and any other type routes by app code.
				if(mainButtonItem!=null&&mainButtonItem.getJumpType()!=null&&!mainButtonItem.getJumpType().equals("0")){
					if(mainButtonItem.getJumpType().equals("1")){
						mIntent = new Intent(mcontext, WebViewActivity.class);
					    mIntent.putExtra("item", mainButtonItem);
					    mIntent.putExtras(new Bundle());
					}else{
						// "app_chexian" opens ParityInsurCompanyActivity and "page_cx_list" opens
						// WdentificationActivity, each with the item as an extra.
						if(mainButtonItem.getAppCode()==null){
							return;
						}
						if(mainButtonItem.getAppCode().equals("app_chexian")){
							mIntent.putExtra("item", mainButtonItem);
				            mIntent.putExtras(new Bundle());
							mIntent.setClass(mcontext, ParityInsurCompanyActivity.class);
						}else if(mainButtonItem.getAppCode().equals("page_cx_list")){
							mIntent.putExtra("item", mainButtonItem);
				            mIntent.putExtras(new Bundle());
				            mIntent.setClass(mcontext, WdentificationActivity.class);
						}
					}
				}else{
					return;
				}
				// An unknown app code leaves the intent without a screen: nothing opens.
				if(mIntent.getComponent()!=null){
			    mcontext.startActivity(mIntent);
				}
			}
		});
		return image;
	}

	/**
	 * Removes the page view returned by instantiateItem; isViewFromObject works because that view
	 * is the page object itself.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
