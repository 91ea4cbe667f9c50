/*
 * Binds CityActivity's nav_back_btn, nav_titil_text and my_layout from the activity layout, and
 * clears them on reset. findRequiredView fails with the quoted field name when an id is missing.
 * castView converts each view to its field's declared type, so a type change in the layout must be
 * matched in CityActivity.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CityActivity$$ViewInjector<T extends CityActivity> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.nav_back_btn,
				"field 'nav_back_btn'");
		target.nav_back_btn = finder.castView(view, R.id.nav_back_btn,
				"field 'nav_back_btn'");
		view = finder.findRequiredView(source, R.id.nav_titil_text,
				"field 'nav_titil_text'");
		target.nav_titil_text = finder.castView(view, R.id.nav_titil_text,
				"field 'nav_titil_text'");
		view = finder.findRequiredView(source, R.id.my_layout, "field 'my_layout'");
		target.my_layout = finder.castView(view, R.id.my_layout, "field 'my_layout'");
	}

	@Override
	public void reset(T target) {
		target.nav_back_btn = null;
		target.nav_titil_text = null;
		target.my_layout = null;

	}

}
