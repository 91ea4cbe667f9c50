/*
 * Finds the second-level list inside the popup view passed as source and stores it in the helper's
 * seconList field; reset clears that field. ButterKnife.inject in the ViewHelper constructor of
 * CitySelectionActivity runs this for the popup view it inflates.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CitySelectionActivity$ViewHelper$$ViewInjector<T extends CitySelectionActivity.ViewHelper> implements ButterKnife.Injector<T>  {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.secon_list, "field 'seconList'");
		target.seconList = (ListView) finder.castView(view, R.id.secon_list, "field 'seconList'");
	}

	@Override
	public void reset(T target) {
		target.seconList = null;
	}
}
