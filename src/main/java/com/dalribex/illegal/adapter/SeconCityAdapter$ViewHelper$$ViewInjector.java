/*
 * Binds the single city name TextView of a SeconCityAdapter row holder when its constructor calls
 * ButterKnife.inject; reset sets it back to null.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class SeconCityAdapter$ViewHelper$$ViewInjector<T extends SeconCityAdapter.ViewHelper> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an error naming 'seconName' if the row has no city_secon_name view.
    view = (View) finder.findRequiredView(source, R.id.city_secon_name, "field 'seconName'");
    target.seconName = (TextView) finder.castView(view, R.id.city_secon_name, "field 'seconName'");
  }

  @Override public void reset(T target) {
    target.seconName = null;
  }
}
