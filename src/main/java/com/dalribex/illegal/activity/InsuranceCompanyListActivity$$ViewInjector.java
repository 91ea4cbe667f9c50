/*
 * Binds InsuranceCompanyListActivity's back button, company list and title for ButterKnife. inject
 * finds each view by id in the source and casts it into its field, and reset sets all three fields
 * back to null.
 */
package com.dalribex.illegal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class InsuranceCompanyListActivity$$ViewInjector<T extends InsuranceCompanyListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'backBtn' and method 'toBack'");
    target.backBtn = finder.castView(view, R.id.nav_back_btn, "field 'backBtn'");
    // The back button is both kept in backBtn and given a debouncing click listener that calls
    // toBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toBack();
      }
    });
    view = finder.findRequiredView(source, R.id.company_list, "field 'companyList'");
    target.companyList = finder.castView(view, R.id.company_list, "field 'companyList'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
  }

  @Override public void reset(T target) {
    target.backBtn = null;
    target.companyList = null;
    target.titleText = null;
  }
}
