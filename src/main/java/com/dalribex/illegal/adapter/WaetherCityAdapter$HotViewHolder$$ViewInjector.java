/*
 * Binds a WaetherCityAdapter.HotViewHolder: inject finds hot_city_grid as an AutoGridView and
 * title as a TextView in the row and stores them, and reset nulls both. It runs when the
 * HotViewHolder constructor calls ButterKnife.inject.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.AutoGridView;

public class WaetherCityAdapter$HotViewHolder$$ViewInjector<T extends WaetherCityAdapter.HotViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.hot_city_grid, "field 'cityGrid'");
    target.cityGrid = (AutoGridView) finder.castView(view, R.id.hot_city_grid, "field 'cityGrid'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.cityGrid = null;
    target.title = null;
  }
}
