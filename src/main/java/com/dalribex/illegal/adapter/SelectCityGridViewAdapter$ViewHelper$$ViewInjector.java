/*
 * Binds the delete button image and the abbreviation text of a SelectCityGridViewAdapter cell
 * holder from the inflated cell; reset nulls both fields.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class SelectCityGridViewAdapter$ViewHelper$$ViewInjector<T extends SelectCityGridViewAdapter.ViewHelper> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so a cell layout without del_btn or abb_text fails here with an error
    // naming the field.
    view = (View) finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = (ImageView) finder.castView(view, R.id.del_btn, "field 'delBtn'");
    view = (View) finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
    target.abbText = (TextView) finder.castView(view, R.id.abb_text, "field 'abbText'");
  }

  @Override public void reset(T target) {
    target.delBtn = null;
    target.abbText = null;
  }
}
