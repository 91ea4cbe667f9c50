/*
 * Binds ParityInsurCompanyActivity's back button, company list and network-retry panel from the
 * inflated layout by resource id, casting each one to its field's type. reset clears the same
 * three fields.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.DetailPullRefreshListViewCompany;

public class ParityInsurCompanyActivity$$ViewInjector<T extends ParityInsurCompanyActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every one
    // of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack'");
    target.navBack = finder.<ImageView>castView(view, R.id.nav_back_btn, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.insur_company_listview, "field 'companyListView'");
    target.companyListView = finder.<DetailPullRefreshListViewCompany>castView(view, R.id.insur_company_listview, "field 'companyListView'");
    view = finder.findRequiredView(source, R.id.network_linear, "field 'netWorkLinear'");
    target.netWorkLinear = finder.<LinearLayout>castView(view, R.id.network_linear, "field 'netWorkLinear'");
  }

  @Override
  public void reset(T target) {
    target.navBack = null;
    target.companyListView = null;
    target.netWorkLinear = null;
  }
}
