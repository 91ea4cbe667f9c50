/*
 * Binds AdvertisementActivity's four view fields from layout ids in inject and clears them in
 * reset. Each view is found with findRequiredView, which fails with the quoted field description
 * when the id is absent. castView then converts it to the field's declared type, so a type change
 * in the layout must be matched in the activity.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class AdvertisementActivity$$ViewInjector<T extends AdvertisementActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.advertweb_view,
				"field 'advertweb_view'");
		target.advertweb_view = finder.castView(view, R.id.advertweb_view,
				"field 'advertweb_view'");
		
		view = finder.findRequiredView(source, R.id.nav_back_btn,
				"field 'nav_back_btn'");
		target.nav_back_btn = finder.castView(view, R.id.nav_back_btn,
				"field 'nav_back_btn'");
		
		
		view=finder.findRequiredView(source, R.id.rement, "field 'rement'");
		target.rement = finder.castView(view, R.id.rement, "field 'rement'");
		
		
		view=finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
		target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
	}

	@Override
	public void reset(T target) {
		// Nulls every field that inject set, so the activity keeps no view references after reset.
		target.advertweb_view = null;
		target.nav_back_btn=null;
		target.rement=null;
		target.nav_titil_text=null;
	}

}
