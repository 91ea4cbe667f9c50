/*
 * Binds the seven views of a selectable coupon row to a CouponseAdapter.ViewHelper: the background
 * container, the amount, content and state labels, the check image, the coupon image and the valid
 * date label. findRequiredView fails with the field name when an id is absent, and castView fails
 * when the view is not of the field's type. The row layout must therefore define all seven ids
 * with matching types. reset nulls every field.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CouponseAdapter$ViewHelper$$ViewInjector<T extends CouponseAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponse_bg_lin, "field 'couponseLin'");
    target.couponseLin = (LinearLayout) finder.castView(view, R.id.couponse_bg_lin, "field 'couponseLin'");
    view = finder.findRequiredView(source, R.id.couponse_money, "field 'coupMoneyText'");
    target.coupMoneyText = (TextView) finder.castView(view, R.id.couponse_money, "field 'coupMoneyText'");
    view = finder.findRequiredView(source, R.id.couponse_content, "field 'coupContent'");
    target.coupContent = (TextView) finder.castView(view, R.id.couponse_content, "field 'coupContent'");
    view = finder.findRequiredView(source, R.id.coup_check, "field 'coupCheck'");
    target.coupCheck = (ImageView) finder.castView(view, R.id.coup_check, "field 'coupCheck'");
    // couponse_state is the header label the adapter shows above a group of coupons.
    view = finder.findRequiredView(source, R.id.couponse_state, "field 'coupState'");
    target.coupState = (TextView) finder.castView(view, R.id.couponse_state, "field 'coupState'");
    view = finder.findRequiredView(source, R.id.couponse_id, "field 'coupImage'");
    target.coupImage = (ImageView) finder.castView(view, R.id.couponse_id, "field 'coupImage'");
    view = finder.findRequiredView(source, R.id.valid_date_id, "field 'validDateText'");
    target.validDateText = (TextView) finder.castView(view, R.id.valid_date_id, "field 'validDateText'");
  }

  @Override public void reset(T target) {
    target.couponseLin = null;
    target.coupMoneyText = null;
    target.coupContent = null;
    target.coupCheck = null;
    target.coupState = null;
    target.coupImage = null;
    target.validDateText = null;
  }
}
