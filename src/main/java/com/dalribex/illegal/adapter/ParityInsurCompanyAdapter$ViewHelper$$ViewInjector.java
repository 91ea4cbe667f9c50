/*
 * Fills the eight view fields of a ParityInsurCompanyAdapter company row holder from the row
 * passed in by the ViewHelper constructor's ButterKnife.inject call; reset sets the same eight
 * fields back to null so the holder drops its view references.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ParityInsurCompanyAdapter$ViewHelper$$ViewInjector<T extends ParityInsurCompanyAdapter.ViewHelper> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // insurCompanyImage is still bound although the holder marks it deprecated, so the row layout
    // must keep the insur_company_image id or this required lookup fails.
    view = (View) finder.findRequiredView(source, R.id.insur_company_image, "field 'insurCompanyImage'");
    target.insurCompanyImage = (ImageView) finder.castView(view, R.id.insur_company_image, "field 'insurCompanyImage'");
    view = (View) finder.findRequiredView(source, R.id.coupon_text, "field 'couponText'");
    target.couponText = (TextView) finder.castView(view, R.id.coupon_text, "field 'couponText'");
    view = (View) finder.findRequiredView(source, R.id.activity_city, "field 'actiCity'");
    target.actiCity = (TextView) finder.castView(view, R.id.activity_city, "field 'actiCity'");
    // lineView and butBaseLine are plain View fields, so the found view is assigned without a
    // castView check; getView toggles these two dividers depending on whether the row is the last
    // one.
    view = (View) finder.findRequiredView(source, R.id.but_line, "field 'lineView'");
    target.lineView = view;
    view = (View) finder.findRequiredView(source, R.id.insur_ico, "field 'insurIco'");
    target.insurIco = (ImageView) finder.castView(view, R.id.insur_ico, "field 'insurIco'");
    view = (View) finder.findRequiredView(source, R.id.insu_comp_text, "field 'insurCompText'");
    target.insurCompText = (TextView) finder.castView(view, R.id.insu_comp_text, "field 'insurCompText'");
    view = (View) finder.findRequiredView(source, R.id.coupon_ico, "field 'couponIco'");
    target.couponIco = (ImageView) finder.castView(view, R.id.coupon_ico, "field 'couponIco'");
    view = (View) finder.findRequiredView(source, R.id.but_base_line, "field 'butBaseLine'");
    target.butBaseLine = view;
  }

  @Override public void reset(T target) {
    target.insurCompanyImage = null;
    target.couponText = null;
    target.actiCity = null;
    target.lineView = null;
    target.insurIco = null;
    target.insurCompText = null;
    target.couponIco = null;
    target.butBaseLine = null;
  }
}
