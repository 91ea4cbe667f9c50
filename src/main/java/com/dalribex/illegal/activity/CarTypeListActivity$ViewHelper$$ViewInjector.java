/*
 * Fills CarTypeListActivity.ViewHelper's seconList from the popup view passed to the helper's
 * constructor, requiring the secon_list id, and clears the field again on reset.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CarTypeListActivity$ViewHelper$$ViewInjector<T extends CarTypeListActivity.ViewHelper> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secon_list, "field 'seconList'");
    target.seconList = finder.castView(view, R.id.secon_list, "field 'seconList'");
  }

  @Override public void reset(T target) {
    target.seconList = null;
  }
}
