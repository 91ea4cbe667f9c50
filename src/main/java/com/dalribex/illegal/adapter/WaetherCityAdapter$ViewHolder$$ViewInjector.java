/*
 * Binds a WaetherCityAdapter.ViewHolder to a city-name row: inject looks up title_linear as a
 * LinearLayout, city_name as the content TextView and title as a TextView, and reset nulls all
 * three. A missing or mistyped id makes findRequiredView or castView throw, so the row layout must
 * hold all three.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class WaetherCityAdapter$ViewHolder$$ViewInjector<T extends WaetherCityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_linear, "field 'titleLinear'");
    target.titleLinear = (LinearLayout) finder.castView(view, R.id.title_linear, "field 'titleLinear'");
    view = (View) finder.findRequiredView(source, R.id.city_name, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.city_name, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.titleLinear = null;
    target.content = null;
    target.title = null;
  }
}
