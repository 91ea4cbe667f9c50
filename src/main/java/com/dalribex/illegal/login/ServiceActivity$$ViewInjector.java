/*
 * Binds ServiceActivity's title text, back button and web view fields by resource id; each lookup
 * is required, so a layout missing one fails at injection.
 */
package com.dalribex.illegal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ServiceActivity$$ViewInjector<T extends com.dalribex.illegal.login.ServiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error raised for a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.myweb, "field 'myweb'");
    target.myweb = finder.castView(view, R.id.myweb, "field 'myweb'");
  }

  /**
   * Drops all three view references that inject set.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.nav_back_btn = null;
    target.myweb = null;
  }
}
