/*
 * Binds eighteen views of the order-details layout to the matching package-visible fields of a
 * DetailsOrderActivity, and clears them again. inject looks up each id through the supplied
 * Finder, casts the view to the field's declared widget type and assigns it. reset nulls the same
 * fields. The description string passed with every id names the target field, so a failed lookup
 * or cast reports which field could not be bound.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

/**
 * Generic over T so the same injector serves DetailsOrderActivity or a subclass of it; it writes
 * the fields directly, so they must be visible from this package.
 */
public class DetailsOrderActivity$$ViewInjector<T extends com.dalribex.illegal.activity.insurance.DetailsOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view hierarchy is searched. Every view here is required, so a
   * layout missing one of these ids makes findRequiredView throw before the later fields are
   * assigned, leaving the target only partly bound.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Reused for each lookup; it only carries a view from findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    // castView checks the found view against the declared type and reports the id and field name
    // on a mismatch, instead of failing with a bare ClassCastException.
    target.addressText = (TextView) finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.address_name_text, "field 'addressName'");
    target.addressName = (TextView) finder.castView(view, R.id.address_name_text, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.wx_pay_check, "field 'wxPayCheck'");
    target.wxPayCheck = (CheckBox) finder.castView(view, R.id.wx_pay_check, "field 'wxPayCheck'");
    view = finder.findRequiredView(source, R.id.coupon_text, "field 'couponseText'");
    target.couponseText = (TextView) finder.castView(view, R.id.coupon_text, "field 'couponseText'");
    view = finder.findRequiredView(source, R.id.view_policy_relative, "field 'viewPolicyRelative'");
    target.viewPolicyRelative = (RelativeLayout) finder.castView(view, R.id.view_policy_relative, "field 'viewPolicyRelative'");
    view = finder.findRequiredView(source, R.id.address_relative, "field 'addressRelative'");
    target.addressRelative = (RelativeLayout) finder.castView(view, R.id.address_relative, "field 'addressRelative'");
    view = finder.findRequiredView(source, R.id.insur_company_text, "field 'insurCompany'");
    target.insurCompany = (TextView) finder.castView(view, R.id.insur_company_text, "field 'insurCompany'");
    view = finder.findRequiredView(source, R.id.effective_time, "field 'effTime'");
    target.effTime = (TextView) finder.castView(view, R.id.effective_time, "field 'effTime'");
    view = finder.findRequiredView(source, R.id.couponse_relative, "field 'couponseRelative'");
    target.couponseRelative = (RelativeLayout) finder.castView(view, R.id.couponse_relative, "field 'couponseRelative'");
    view = finder.findRequiredView(source, R.id.assured_imag, "field 'assuredImag'");
    target.assuredImag = (ImageView) finder.castView(view, R.id.assured_imag, "field 'assuredImag'");
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
    target.moneyText = (TextView) finder.castView(view, R.id.money_text, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.insur_prorect_name, "field 'insurProrectName'");
    target.insurProrectName = (TextView) finder.castView(view, R.id.insur_prorect_name, "field 'insurProrectName'");
    // The cast to Button means the layout's once_pay_btn must be a Button or a subclass of it.
    view = finder.findRequiredView(source, R.id.once_pay_btn, "field 'oncePayBtn'");
    target.oncePayBtn = (Button) finder.castView(view, R.id.once_pay_btn, "field 'oncePayBtn'");
    view = finder.findRequiredView(source, R.id.insur_car_num_text, "field 'insurCarNum'");
    target.insurCarNum = (TextView) finder.castView(view, R.id.insur_car_num_text, "field 'insurCarNum'");
    view = finder.findRequiredView(source, R.id.effect_text, "field 'effectText'");
    target.effectText = (TextView) finder.castView(view, R.id.effect_text, "field 'effectText'");
    view = finder.findRequiredView(source, R.id.address_phone_text, "field 'addressPhone'");
    target.addressPhone = (TextView) finder.castView(view, R.id.address_phone_text, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.bao_money_text, "field 'baoMoneyText'");
    target.baoMoneyText = (TextView) finder.castView(view, R.id.bao_money_text, "field 'baoMoneyText'");
    view = finder.findRequiredView(source, R.id.insur_pro_relative, "field 'insurProRelative'");
    target.insurProRelative = (RelativeLayout) finder.castView(view, R.id.insur_pro_relative, "field 'insurProRelative'");
  }

  /**
   * Nulls every field that inject assigned, so the activity drops its view references. A field
   * added to inject must also be cleared here, or it keeps pointing at the old view.
   */
  @Override public void reset(T target) {
    target.addressText = null;
    target.addressName = null;
    target.wxPayCheck = null;
    target.couponseText = null;
    target.viewPolicyRelative = null;
    target.addressRelative = null;
    target.insurCompany = null;
    target.effTime = null;
    target.couponseRelative = null;
    target.assuredImag = null;
    target.moneyText = null;
    target.insurProrectName = null;
    target.oncePayBtn = null;
    target.insurCarNum = null;
    target.effectText = null;
    target.addressPhone = null;
    target.baoMoneyText = null;
    target.insurProRelative = null;
  }
}
