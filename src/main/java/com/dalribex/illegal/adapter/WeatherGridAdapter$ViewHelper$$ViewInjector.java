/*
 * Binds WeatherGridAdapter.ViewHelper to a grid cell: inject looks up abb_text as a TextView and
 * del_btn as an ImageView and stores them, and reset clears both fields. Either id missing from
 * the cell layout makes findRequiredView throw.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class WeatherGridAdapter$ViewHelper$$ViewInjector<T extends WeatherGridAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
    target.abbText = (TextView) finder.castView(view, R.id.abb_text, "field 'abbText'");
    view = (View) finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = (ImageView) finder.castView(view, R.id.del_btn, "field 'delBtn'");
  }

  @Override public void reset(T target) {
    target.abbText = null;
    target.delBtn = null;
  }
}
