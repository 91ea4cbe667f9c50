/*
 * Binds RecommentActivity's container, back button, web view and title text to its fields through
 * the finder, which requires each view to exist and casts it to the field's type. The back button
 * is stored in navBack and also gets a debouncing click listener that calls toBack. reset sets all
 * four fields back to null but leaves that listener attached.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class RecommentActivity$$ViewInjector<T extends RecommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
    // One lookup serves both the navBack field and the toBack click binding.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
    view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
  }

  @Override public void reset(T target) {
    target.linearRecomm = null;
    target.navBack = null;
    target.recomWebView = null;
    target.titleText = null;
  }
}
