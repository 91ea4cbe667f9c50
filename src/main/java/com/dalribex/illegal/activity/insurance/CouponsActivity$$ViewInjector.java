/*
 * Binds CouponsActivity's view fields to the views of its layout and clears them again. inject
 * looks up each of the nine views by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. reset sets the same nine fields back to null.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.DetailPullRefreshListView;

public class CouponsActivity$$ViewInjector<T extends CouponsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a field null. The quoted field name is only used to describe that failure or a failed
   * cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field type, so insure_add must be a TextView for
    // addBtn even though the field is used as a button.
    view = finder.findRequiredView(source, R.id.insure_add, "field 'addBtn'");
    target.addBtn = (TextView) finder.castView(view, R.id.insure_add, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.coupons_list, "field 'couponseListView'");
    target.couponseListView = (DetailPullRefreshListView) finder.castView(view, R.id.coupons_list, "field 'couponseListView'");
    view = finder.findRequiredView(source, R.id.buttom_re, "field 'buttomRela'");
    target.buttomRela = (RelativeLayout) finder.castView(view, R.id.buttom_re, "field 'buttomRela'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = (Button) finder.castView(view, R.id.confirm, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'noDataLin'");
    target.noDataLin = (LinearLayout) finder.castView(view, R.id.no_data_lin, "field 'noDataLin'");
    view = finder.findRequiredView(source, R.id.coup_info, "field 'coupInfo'");
    target.coupInfo = (TextView) finder.castView(view, R.id.coup_info, "field 'coupInfo'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titilView'");
    target.titilView = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'titilView'");
    view = finder.findRequiredView(source, R.id.nonekew, "field 'notNetWork'");
    target.notNetWork = (LinearLayout) finder.castView(view, R.id.nonekew, "field 'notNetWork'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'backView'");
    target.backView = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'backView'");
  }

  /**
   * Nulls exactly the fields inject set, which drops the activity's references to its views.
   */
  @Override public void reset(T target) {
    target.addBtn = null;
    target.couponseListView = null;
    target.buttomRela = null;
    target.confirmBtn = null;
    target.noDataLin = null;
    target.coupInfo = null;
    target.titilView = null;
    target.notNetWork = null;
    target.backView = null;
  }
}
