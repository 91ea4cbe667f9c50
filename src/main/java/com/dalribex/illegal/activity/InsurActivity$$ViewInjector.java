package com.dalribex.illegal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

/**
 * Binds the five view fields of InsurActivity. Each id must exist in the inflated layout. Click
 * listeners are set by the activity in initViewOnclick, not here.
 */
public class InsurActivity$$ViewInjector<T extends InsurActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_date, "field 'buy_date'");
    target.buy_date = finder.castView(view, R.id.buy_date, "field 'buy_date'");
    view = finder.findRequiredView(source, R.id.insure_add, "field 'insureAddText'");
    target.insureAddText = finder.castView(view, R.id.insure_add, "field 'insureAddText'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'navTitil'");
    target.navTitil = finder.castView(view, R.id.nav_titil_text, "field 'navTitil'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.insur_comp_text, "field 'insurCompText'");
    target.insurCompText = finder.castView(view, R.id.insur_comp_text, "field 'insurCompText'");
  }

  /**
   * Nulls the view fields only. Listeners the activity attached stay on the views.
   */
  @Override public void reset(T target) {
    target.buy_date = null;
    target.insureAddText = null;
    target.navTitil = null;
    target.navBack = null;
    target.insurCompText = null;
  }
}
