/*
 * Binds CarTypeListActivity's side bar, brand list, main layout and title into its fields, and
 * makes the back button call toBack through a debouncing click listener. Each lookup is required,
 * so a layout lacking any of these ids fails with the quoted name. reset nulls the four fields
 * again.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class CarTypeListActivity$$ViewInjector <T extends CarTypeListActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) 
	{
		View view;
		view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
		target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
		view = finder.findRequiredView(source, R.id.car_type_list, "field 'carType'");
		target.carType = finder.castView(view, R.id.car_type_list, "field 'carType'");
		view = finder.findRequiredView(source, R.id.car_type_main, "field 'carMain'");
		target.carMain = finder.castView(view, R.id.car_type_main, "field 'carMain'");
		view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titil'");
		target.titil = finder.castView(view, R.id.nav_titil_text, "field 'titil'");
		view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			
			
			@Override
			public void doClick(View p0) {
				target.toBack();
			}
		});
	}
	
	@Override
	public void reset(T target) 
	{
		target.sideBar = null;
		target.carType = null;
		target.carMain = null;
		target.titil = null;
	}	
}
