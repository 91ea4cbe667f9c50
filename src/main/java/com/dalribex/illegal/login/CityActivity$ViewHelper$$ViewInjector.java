/*
 * Fills ViewHelper.seconList from the secon_list id inside the popup view that
 * ButterKnife.inject(this, view) passes as source, and nulls it on reset.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CityActivity$ViewHelper$$ViewInjector<T extends CityActivity.ViewHelper> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.secon_list,
				"field 'seconList'");
		target.seconList = finder.castView(view, R.id.secon_list, "field 'seconList'");
	}

	@Override
	public void reset(T target) {
		target.seconList = null;
	}

}
