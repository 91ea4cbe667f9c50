/*
 * Binds seven views of a UserOrderAdapter order row holder, among them the OrderTimeView used for
 * the countdown, from the row inflated in getView. ButterKnife.inject in the ViewHelper
 * constructor reaches this class by name, and reset clears the same seven fields.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.OrderTimeView;

public class UserOrderAdapter$ViewHelper$$ViewInjector<T extends UserOrderAdapter.ViewHelper> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first requires a view with the id and fails with an error naming the quoted field
    // when it is absent, then casts it to the field's type and fails the same way if the layout
    // holds a different class.
    view = (View) finder.findRequiredView(source, R.id.insur_company_text, "field 'insurCompanyText'");
    target.insurCompanyText = (TextView) finder.castView(view, R.id.insur_company_text, "field 'insurCompanyText'");
    view = (View) finder.findRequiredView(source, R.id.bid_status_text, "field 'bidStatus'");
    target.bidStatus = (TextView) finder.castView(view, R.id.bid_status_text, "field 'bidStatus'");
    view = (View) finder.findRequiredView(source, R.id.insur_car_text, "field 'insurCarText'");
    // insur_car_text must be an OrderTimeView in the layout, not a plain TextView, because getView
    // calls its startTimer.
    target.insurCarText = (OrderTimeView) finder.castView(view, R.id.insur_car_text, "field 'insurCarText'");
    view = (View) finder.findRequiredView(source, R.id.quotation_time, "field 'quotationTime'");
    target.quotationTime = (TextView) finder.castView(view, R.id.quotation_time, "field 'quotationTime'");
    view = (View) finder.findRequiredView(source, R.id.pay_price_text, "field 'payPrice'");
    target.payPrice = (TextView) finder.castView(view, R.id.pay_price_text, "field 'payPrice'");
    view = (View) finder.findRequiredView(source, R.id.car_no_text, "field 'carNo'");
    target.carNo = (TextView) finder.castView(view, R.id.car_no_text, "field 'carNo'");
    view = (View) finder.findRequiredView(source, R.id.insur_logo_image, "field 'insurLogoImage'");
    target.insurLogoImage = (ImageView) finder.castView(view, R.id.insur_logo_image, "field 'insurLogoImage'");
  }

  @Override public void reset(T target) {
    target.insurCompanyText = null;
    target.bidStatus = null;
    target.insurCarText = null;
    target.quotationTime = null;
    target.payPrice = null;
    target.carNo = null;
    target.insurLogoImage = null;
  }
}
