/*
 * Binds the two views of the hot car type row, the hot_car_type grid and the catalog label, to a
 * HotViewHolder. Either lookup fails with the field name if the view is missing or of another
 * type, and reset clears both.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.AutoGridView;

public class CarTypeAdapter$HotViewHolder$$ViewInjector<T extends CarTypeAdapter.HotViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_car_type, "field 'hotType'");
    target.hotType = (AutoGridView) finder.castView(view, R.id.hot_car_type, "field 'hotType'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = (TextView) finder.castView(view, R.id.catalog, "field 'catalog'");
  }

  /**
   * Nulls both fields so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.hotType = null;
    target.catalog = null;
  }
}
