/*
 * Binds the five views of a coupon row to a CouponAdapter.ViewHelper: the valid date label, the
 * coupon image, the content label, the amount label and the couponse_bg_lin container. Each lookup
 * fails with the field name if the view is missing or has another type. reset nulls all five so
 * the holder drops its references to the row.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CouponAdapter$ViewHelper$$ViewInjector<T extends CouponAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valid_date_id, "field 'validDateText'");
    target.validDateText = (TextView) finder.castView(view, R.id.valid_date_id, "field 'validDateText'");
    view = finder.findRequiredView(source, R.id.couponse_id, "field 'coupImage'");
    target.coupImage = (ImageView) finder.castView(view, R.id.couponse_id, "field 'coupImage'");
    view = finder.findRequiredView(source, R.id.couponse_content, "field 'coupContent'");
    target.coupContent = (TextView) finder.castView(view, R.id.couponse_content, "field 'coupContent'");
    view = finder.findRequiredView(source, R.id.couponse_money, "field 'coupMoneyText'");
    target.coupMoneyText = (TextView) finder.castView(view, R.id.couponse_money, "field 'coupMoneyText'");
    view = finder.findRequiredView(source, R.id.couponse_bg_lin, "field 'couponseLin'");
    target.couponseLin = (LinearLayout) finder.castView(view, R.id.couponse_bg_lin, "field 'couponseLin'");
  }

  @Override public void reset(T target) {
    target.validDateText = null;
    target.coupImage = null;
    target.coupContent = null;
    target.coupMoneyText = null;
    target.couponseLin = null;
  }
}
