/*
 * Binds WaetherCitySeconAdapter.ViewHelper: inject finds city_secon_name, casts it to a TextView
 * and stores it in seconName, throwing if the id is missing or of another type. reset nulls that
 * field.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class WaetherCitySeconAdapter$ViewHelper$$ViewInjector<T extends WaetherCitySeconAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.city_secon_name, "field 'seconName'");
    target.seconName = (TextView) finder.castView(view, R.id.city_secon_name, "field 'seconName'");
  }

  @Override public void reset(T target) {
    target.seconName = null;
  }
}
