/*
 * Binds the four views NameActivity uses onto its fields by resource id, and clears them again on
 * reset. Each lookup is required, so a layout without one of these ids fails at injection rather
 * than later with a null field.
 */
package com.dalribex.illegal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class NameActivity$$ViewInjector<T extends com.dalribex.illegal.login.NameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myedit, "field 'myedit'");
    target.myedit = finder.castView(view, R.id.myedit, "field 'myedit'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.insure_add, "field 'insure_add'");
    target.insure_add = finder.castView(view, R.id.insure_add, "field 'insure_add'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references afterwards.
   */
  @Override public void reset(T target) {
    target.myedit = null;
    target.nav_titil_text = null;
    target.insure_add = null;
    target.nav_back_btn = null;
  }
}
