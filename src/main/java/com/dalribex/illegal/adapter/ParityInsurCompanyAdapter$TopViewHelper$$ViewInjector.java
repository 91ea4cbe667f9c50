/*
 * Binds the three views of the banner header holder in ParityInsurCompanyAdapter:
 * ButterKnife.inject in the TopViewHelper constructor finds this class by name and calls inject
 * with the inflated header row, and reset clears the same three fields.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.InsideViewPager;

public class ParityInsurCompanyAdapter$TopViewHelper$$ViewInjector<T extends ParityInsurCompanyAdapter.TopViewHelper> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup searches the source row by id, and the quoted field name appears in the error
    // raised when the id is missing or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.insur_banner_viewpager, "field 'insurBanner'");
    target.insurBanner = (InsideViewPager) finder.castView(view, R.id.insur_banner_viewpager, "field 'insurBanner'");
    view = (View) finder.findRequiredView(source, R.id.insur_title_bg, "field 'insurTitleBg'");
    target.insurTitleBg = (ImageView) finder.castView(view, R.id.insur_title_bg, "field 'insurTitleBg'");
    view = (View) finder.findRequiredView(source, R.id.banner_postion_linear, "field 'bannerLinear'");
    target.bannerLinear = (LinearLayout) finder.castView(view, R.id.banner_postion_linear, "field 'bannerLinear'");
  }

  @Override public void reset(T target) {
    target.insurBanner = null;
    target.insurTitleBg = null;
    target.bannerLinear = null;
  }
}
