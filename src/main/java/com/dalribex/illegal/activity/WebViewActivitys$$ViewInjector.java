/*
 * Binds the views of WebViewActivitys from its layout by resource id. inject looks up each
 * required view, casts it into the matching activity field and gives the back button a click
 * handler that calls toBack. reset nulls every field that inject set, so the activity stops
 * holding those views.
 */
package com.dalribex.illegal.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class WebViewActivitys$$ViewInjector<T extends com.dalribex.illegal.activity.WebViewActivitys> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source; the description string is used
		// only to name the field in that failure.
		view = finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
		target.un_nekwork = finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
		view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
		target.recomWebView = finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
		view = finder.findRequiredView(source, R.id.lin_share, "field 'lin_share'");
		target.lin_share = finder.castView(view, R.id.lin_share, "field 'lin_share'");
		view = finder.findRequiredView(source, R.id.friend_share, "field 'friend_share'");
		target.friend_share = finder.castView(view, R.id.friend_share, "field 'friend_share'");
		view = finder.findRequiredView(source, R.id.un_nek, "field 'un_nek'");
		target.un_nek = finder.castView(view, R.id.un_nek, "field 'un_nek'");
		view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
		target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
		// The listener goes on the same view bound to navBack. DebouncingOnClickListener drops
		// clicks that arrive right after one it has handled, so a quick double tap runs toBack
		// once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.toBack();
				}
			});
		view = finder.findRequiredView(source, R.id.share_text, "field 'share_text'");
		target.share_text = finder.castView(view, R.id.share_text, "field 'share_text'");
		view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
		view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
		target.linearRecomm = finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
	}

	/**
	 * Clears exactly the nine fields inject assigns, so a binding added to inject needs a matching
	 * line here.
	 */
	@Override public void reset(T target) {
		target.un_nekwork = null;
		target.recomWebView = null;
		target.lin_share = null;
		target.friend_share = null;
		target.un_nek = null;
		target.navBack = null;
		target.share_text = null;
		target.titleText = null;
		target.linearRecomm = null;
	}
}
