/*
 * Binds the five view fields of MessageFragment to views found in source through ButterKnife's
 * finder, and clears them again. inject looks up each id as a required view and then casts it to
 * the field's type, so a missing view or a wrong type fails at bind time rather than at first use.
 */
package com.dalribex.illegal.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name passed with each lookup appears in the finder's error message when
    // that id is missing or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.mess_list, "field 'messListView'");
    target.messListView = finder.castView(view, R.id.mess_list, "field 'messListView'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
    target.un_nekwork = finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
    view = finder.findRequiredView(source, R.id.un_neks, "field 'un_neks'");
    target.un_neks = finder.castView(view, R.id.un_neks, "field 'un_neks'");
  }

  /**
   * Must null the same fields that inject sets; a field set there but left out here would keep its
   * view after reset.
   */
  @Override public void reset(T target) {
    target.messListView = null;
    target.nav_back_btn = null;
    target.nav_titil_text = null;
    target.un_nekwork = null;
    target.un_neks = null;
  }
}
