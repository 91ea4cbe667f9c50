/*
 * Binds the popup's secon_list ListView into a CityActivity.ViewHelper. The helper's constructor
 * calls ButterKnife.inject on the inflated popup view, which runs inject here, and reset clears
 * the single field.
 */
package com.dalribex.illegal.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CityActivity$ViewHelper$$ViewInjector<T extends CityActivity.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secon_list, "field 'seconList'");
    target.seconList = finder.castView(view, R.id.secon_list, "field 'seconList'");
  }

  @Override public void reset(T target) {
    target.seconList = null;
  }
}
