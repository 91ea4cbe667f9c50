/*
 * Binds ShowTipActivity's parent_relative layout to its parentRelative field, failing if the view
 * is absent; reset sets that field back to null.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ShowTipActivity$$ViewInjector<T extends ShowTipActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent_relative, "field 'parentRelative'");
    target.parentRelative = finder.castView(view, R.id.parent_relative, "field 'parentRelative'");
  }

  @Override public void reset(T target) {
    target.parentRelative = null;
  }
}
