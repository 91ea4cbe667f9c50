/*
 * Looks up each of the order detail screen's 24 views by resource id in the source, casts it to
 * its field type and stores it on the activity. Nineteen are text views for order values, and five
 * are linear layouts that the activity shows or hides as sections. The quoted field description
 * names the field in the error raised for a missing or mistyped view. reset sets the same 24
 * fields back to null in the same order.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CompleteDetailOrderActivity$$ViewInjector<T extends CompleteDetailOrderActivity> implements ButterKnife.Injector<T>  {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// addressName, addressPhone and addressText are filled only when the order has a recipient
		// name; addressLinear, bound below, is the section that holds them.
		view = finder.findRequiredView(source, R.id.address_name_text, "field 'addressName'");
		target.addressName = (TextView) finder.castView(view, R.id.address_name_text, "field 'addressName'");
		view = finder.findRequiredView(source, R.id.insur_card_id_text, "field 'insuCardId'");
		target.insuCardId = (TextView) finder.castView(view, R.id.insur_card_id_text, "field 'insuCardId'");
		view = finder.findRequiredView(source, R.id.brand_model_text, "field 'brandModel'");
		target.brandModel = (TextView) finder.castView(view, R.id.brand_model_text, "field 'brandModel'");
		// carManageLinear, addressLinear, carInfoLinear and insurLinear are the sections the
		// activity sets to GONE when the lead value for that section is null on the order.
		view = finder.findRequiredView(source, R.id.car_manage_linear, "field 'carManageLinear'");
		target.carManageLinear = (LinearLayout) finder.castView(view, R.id.car_manage_linear, "field 'carManageLinear'");
		view = finder.findRequiredView(source, R.id.address_linear, "field 'addressLinear'");
		target.addressLinear = (LinearLayout) finder.castView(view, R.id.address_linear, "field 'addressLinear'");
		// busineRiskId, strongRisk, travelTax and moneyCount receive the formatted business,
		// traffic, car and pay prices of the order.
		view = finder.findRequiredView(source, R.id.business_risks_id, "field 'busineRiskId'");
		target.busineRiskId = (TextView) finder.castView(view, R.id.business_risks_id, "field 'busineRiskId'");
		// insurList is the container that gets one row per kept coverage entry, followed by a
		// one-pixel divider when at least one row was added.
		view = finder.findRequiredView(source, R.id.insur_list_linear, "field 'insurList'");
		target.insurList = (LinearLayout) finder.castView(view, R.id.insur_list_linear, "field 'insurList'");
		view = finder.findRequiredView(source, R.id.money_count_text, "field 'moneyCount'");
		target.moneyCount = (TextView) finder.castView(view, R.id.money_count_text, "field 'moneyCount'");
		view = finder.findRequiredView(source, R.id.engine_text, "field 'engineText'");
		target.engineText = (TextView) finder.castView(view, R.id.engine_text, "field 'engineText'");
		view = finder.findRequiredView(source, R.id.car_info_linear, "field 'carInfoLinear'");
		target.carInfoLinear = (LinearLayout) finder.castView(view, R.id.car_info_linear, "field 'carInfoLinear'");
		view = finder.findRequiredView(source, R.id.address_phone_text, "field 'addressPhone'");
		target.addressPhone = (TextView) finder.castView(view, R.id.address_phone_text, "field 'addressPhone'");
		view = finder.findRequiredView(source, R.id.travel_tax_text, "field 'travelTax'");
		target.travelTax = (TextView) finder.castView(view, R.id.travel_tax_text, "field 'travelTax'");
		view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
		target.addressText = (TextView) finder.castView(view, R.id.address_text, "field 'addressText'");
		view = finder.findRequiredView(source, R.id.business_text, "field 'businessText'");
		target.businessText = (TextView) finder.castView(view, R.id.business_text, "field 'businessText'");
		// strText and businessText show the two effective-date strings, which are set without a
		// null check.
		view = finder.findRequiredView(source, R.id.str_date_text, "field 'strText'");
		target.strText = (TextView) finder.castView(view, R.id.str_date_text, "field 'strText'");
		view = finder.findRequiredView(source, R.id.insur_name, "field 'insurName'");
		target.insurName = (TextView) finder.castView(view, R.id.insur_name, "field 'insurName'");
		view = finder.findRequiredView(source, R.id.car_manage_name, "field 'carManageName'");
		target.carManageName = (TextView) finder.castView(view, R.id.car_manage_name, "field 'carManageName'");
		view = finder.findRequiredView(source, R.id.strong_risk_text, "field 'strongRisk'");
		target.strongRisk = (TextView) finder.castView(view, R.id.strong_risk_text, "field 'strongRisk'");
		view = finder.findRequiredView(source, R.id.car_frame_text, "field 'carFrameText'");
		target.carFrameText = (TextView) finder.castView(view, R.id.car_frame_text, "field 'carFrameText'");
		// discountMoney is written only when the discount amount is above zero; otherwise it keeps
		// its layout text.
		view = finder.findRequiredView(source, R.id.discount_money, "field 'discountMoney'");
		target.discountMoney = (TextView) finder.castView(view, R.id.discount_money, "field 'discountMoney'");
		view = finder.findRequiredView(source, R.id.insur_linear, "field 'insurLinear'");
		target.insurLinear = (LinearLayout) finder.castView(view, R.id.insur_linear, "field 'insurLinear'");
		// reigthDateText, carNumText, carFrameText, engineText and brandModel sit inside
		// carInfoLinear and are set only when that section is shown.
		view = finder.findRequiredView(source, R.id.reigth_date_text, "field 'reigthDateText'");
		target.reigthDateText = (TextView) finder.castView(view, R.id.reigth_date_text, "field 'reigthDateText'");
		view = finder.findRequiredView(source, R.id.insur_car_num_text, "field 'carNumText'");
		target.carNumText = (TextView) finder.castView(view, R.id.insur_car_num_text, "field 'carNumText'");
		// cardIdManage belongs to the owner section, and insuCardId to the insured section; each
		// is set only when its own value is non-null.
		view = finder.findRequiredView(source, R.id.insur_card_id_manage_text, "field 'cardIdManage'");
		target.cardIdManage = (TextView) finder.castView(view, R.id.insur_card_id_manage_text, "field 'cardIdManage'");
	}

	@Override
	public void reset(T target) {
		// Clears every field that inject set, so the activity no longer refers to the released
		// views.
		target.addressName = null;
		target.insuCardId = null;
		target.brandModel = null;
		target.carManageLinear = null;
		target.addressLinear = null;
		target.busineRiskId = null;
		target.insurList = null;
		target.moneyCount = null;
		target.engineText = null;
		target.carInfoLinear = null;
		target.addressPhone = null;
		target.travelTax = null;
		target.addressText = null;
		target.businessText = null;
		target.strText = null;
		target.insurName = null;
		target.carManageName = null;
		target.strongRisk = null;
		target.carFrameText = null;
		target.discountMoney = null;
		target.insurLinear = null;
		target.reigthDateText = null;
		target.carNumText = null;
		target.cardIdManage = null;
	}
}
