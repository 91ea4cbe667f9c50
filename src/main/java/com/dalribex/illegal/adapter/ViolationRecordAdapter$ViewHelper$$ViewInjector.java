/*
 * Binds the six TextView fields of a ViolationRecordAdapter.ViewHelper to views in an inflated
 * row. inject looks up each id in the source view, casts it to TextView and stores it in the
 * matching field, and reset sets the same six fields back to null. It runs when the ViewHelper
 * constructor calls ButterKnife.inject, so every id must exist in the row layout.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ViolationRecordAdapter$ViewHelper$$ViewInjector<T extends ViolationRecordAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent, and castView throws when the view is not a
   * TextView. The quoted field text only appears in those error messages. One local view is reused
   * for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.score_text, "field 'scoreText'");
    target.scoreText = (TextView) finder.castView(view, R.id.score_text, "field 'scoreText'");
    view = (View) finder.findRequiredView(source, R.id.vi_money_text, "field 'moneyText'");
    target.moneyText = (TextView) finder.castView(view, R.id.vi_money_text, "field 'moneyText'");
    view = (View) finder.findRequiredView(source, R.id.violation_address, "field 'violationAddress'");
    target.violationAddress = (TextView) finder.castView(view, R.id.violation_address, "field 'violationAddress'");
    view = (View) finder.findRequiredView(source, R.id.violation_info, "field 'violationInfo'");
    target.violationInfo = (TextView) finder.castView(view, R.id.violation_info, "field 'violationInfo'");
    view = (View) finder.findRequiredView(source, R.id.treat_status, "field 'treatStatus'");
    target.treatStatus = (TextView) finder.castView(view, R.id.treat_status, "field 'treatStatus'");
    view = (View) finder.findRequiredView(source, R.id.violation_date, "field 'violationDate'");
    target.violationDate = (TextView) finder.castView(view, R.id.violation_date, "field 'violationDate'");
  }

  /**
   * Clears every field that inject set, so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.scoreText = null;
    target.moneyText = null;
    target.violationAddress = null;
    target.violationInfo = null;
    target.treatStatus = null;
    target.violationDate = null;
  }
}
