/*
 * Binds the secon_list ListView inside the popup layout to a ProvinceActivity.ViewHelper, whose
 * constructor runs this through ButterKnife.inject; reset clears the field again.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ProvinceActivity$ViewHelper$$ViewInjector<T extends ProvinceActivity.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secon_list, "field 'seconList'");
    target.seconList = finder.castView(view, R.id.secon_list, "field 'seconList'");
  }

  @Override public void reset(T target) {
    target.seconList = null;
  }
}
