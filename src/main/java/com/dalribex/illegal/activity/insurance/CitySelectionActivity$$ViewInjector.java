/*
 * Looks up the activity's main list and the layout used as the popup anchor by resource id in the
 * given source, casts each to its field type and assigns it. reset sets both fields back to null,
 * so the activity stops holding those views.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CitySelectionActivity$$ViewInjector<T extends CitySelectionActivity> implements ButterKnife.Injector<T>  {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.my_list, "field 'list'");
		target.list = (ListView) finder.castView(view, R.id.my_list, "field 'list'");
		view = finder.findRequiredView(source, R.id.my_layout, "field 'my_layout'");
		target.my_layout = (LinearLayout) finder.castView(view, R.id.my_layout, "field 'my_layout'");
	}

	@Override
	public void reset(T target) {
		target.list = null;
		target.my_layout = null;
	}
}
