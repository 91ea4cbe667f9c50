/*
 * Binds the nine views of one insurance row to a ViewHelper. Each id is looked up as required, so
 * a row layout missing any of them fails inside inject, with the quoted text naming the field.
 * Each view is then cast to the field's widget type and stored on the target. reset nulls all nine
 * fields again.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ChooseInsurActivity$ViewHelper$$ViewInjector<T extends ChooseInsurActivity.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_item_layout, "field 'topItemLayout'");
    target.topItemLayout = (LinearLayout) finder.castView(view, R.id.top_item_layout, "field 'topItemLayout'");
    // The id insur_amount_id feeds the field insurDesc; the names differ, so check both when
    // renaming either.
    view = finder.findRequiredView(source, R.id.insur_amount_id, "field 'insurDesc'");
    target.insurDesc = (TextView) finder.castView(view, R.id.insur_amount_id, "field 'insurDesc'");
    view = finder.findRequiredView(source, R.id.insu_name_id, "field 'insurName'");
    target.insurName = (TextView) finder.castView(view, R.id.insu_name_id, "field 'insurName'");
    view = finder.findRequiredView(source, R.id.deduct_text, "field 'deductText'");
    target.deductText = (TextView) finder.castView(view, R.id.deduct_text, "field 'deductText'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so it is stored without a cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.deduct_linear, "field 'deductLinear'");
    target.deductLinear = (LinearLayout) finder.castView(view, R.id.deduct_linear, "field 'deductLinear'");
    view = finder.findRequiredView(source, R.id.buy_rate, "field 'buyRate'");
    target.buyRate = (TextView) finder.castView(view, R.id.buy_rate, "field 'buyRate'");
    view = finder.findRequiredView(source, R.id.insu_state_image, "field 'insuStat'");
    target.insuStat = (ImageView) finder.castView(view, R.id.insu_state_image, "field 'insuStat'");
    view = finder.findRequiredView(source, R.id.insur_tip_ico, "field 'insurTipIco'");
    target.insurTipIco = (ImageView) finder.castView(view, R.id.insur_tip_ico, "field 'insurTipIco'");
  }

  /**
   * Clears every bound field so the row's views are no longer held.
   */
  @Override public void reset(T target) {
    target.topItemLayout = null;
    target.insurDesc = null;
    target.insurName = null;
    target.deductText = null;
    target.lineView = null;
    target.deductLinear = null;
    target.buyRate = null;
    target.insuStat = null;
    target.insurTipIco = null;
  }
}
