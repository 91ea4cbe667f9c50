/*
 * Fills a TopViewHelper's title text and item container from one inflated section view. Both ids
 * are required, so a section layout missing either one fails inside inject, and reset nulls both
 * fields.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ChooseInsurActivity$TopViewHelper$$ViewInjector<T extends ChooseInsurActivity.TopViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The title view receives the section name later, in initInsurDate.
    view = finder.findRequiredView(source, R.id.insu_title_id, "field 'insurTitle'");
    target.insurTitle = (TextView) finder.castView(view, R.id.insu_title_id, "field 'insurTitle'");
    view = finder.findRequiredView(source, R.id.insur_item_linear, "field 'insurItemLinear'");
    target.insurItemLinear = (LinearLayout) finder.castView(view, R.id.insur_item_linear, "field 'insurItemLinear'");
  }

  @Override public void reset(T target) {
    target.insurTitle = null;
    target.insurItemLinear = null;
  }
}
