/*
 * Binds WebViewActivity's six injected views from the source by id and casts each to its field's
 * type; reset nulls the same fields. findRequiredView fails with the quoted field description when
 * an id is absent, so the layout must already be set.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class WebViewActivity$$ViewInjector<T extends com.dalribex.illegal.activity.WebViewActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
    target.un_nekwork = finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
    view = finder.findRequiredView(source, R.id.un_nek, "field 'un_nek'");
    target.un_nek = finder.castView(view, R.id.un_nek, "field 'un_nek'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
    // One lookup serves both the navBack field and the toBack handler; the debouncing listener
    // drops rapid repeat clicks, so a quick double tap runs toBack only once.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBack();
        }
      });
  }

  /**
   * Clears exactly the fields inject set so the activity holds no views afterwards; the click
   * listener stays on the back button view.
   */
  @Override public void reset(T target) {
    target.linearRecomm = null;
    target.recomWebView = null;
    target.un_nekwork = null;
    target.un_nek = null;
    target.titleText = null;
    target.navBack = null;
  }
}
