/*
 * Binds and clears the two views of a CustomAdapter.SelViewHolder, using the same two ids as the
 * hot holder: inject finds the title and city grid as required views and casts them in, and reset
 * nulls both.
 */
package com.dalribex.illegal.adapter;

import android.view.View;

import com.dalribex.illegal.R;

public class CustomAdapter$SelViewHolder$$ViewInjector<T extends CustomAdapter.SelViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hot_city_grid, "field 'cityGrid'");
    target.cityGrid = finder.castView(view, R.id.hot_city_grid, "field 'cityGrid'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.cityGrid = null;
  }
}
