/*
 * Binds the WebView, title and back button of CouponListActivity into its fields and clears them
 * on reset. Each view must be present and of the field's type, or the lookup fails naming the
 * field.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class CouponListActivity$$ViewInjector<T extends CouponListActivity> implements ButterKnife.Injector<T>{
	
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View couponWeb;
		couponWeb = (View) finder.findRequiredView(source, R.id.coupon_web, "field 'couponWeb'");
		target.couponWeb = (WebView) finder.castView(couponWeb, R.id.coupon_web, "field 'couponWeb'");

		View nav_titil_text;
		nav_titil_text = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
		target.nav_titil_text = (TextView) finder.castView(nav_titil_text, R.id.nav_titil_text, "field 'nav_titil_text'");

		View nav_back_btn;
		nav_back_btn = (View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn' and method 'toBack'");
		target.nav_back_btn = (ImageView) finder.castView(nav_back_btn, R.id.nav_back_btn, "field 'nav_back_btn'");
		// Back clicks go through a debouncing listener, which drops a click arriving right after
		// another, and then call toBack, which finishes the activity.
		nav_back_btn.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.toBack();
			}
		});

		
	}

  /**
   * Nulls the three bound fields; the click listener on the back button is left in place.
   */
  @Override public void reset(T target) {
	  target.couponWeb = null;
	  target.nav_titil_text = null;
	  target.nav_back_btn = null;
   
  }
}
