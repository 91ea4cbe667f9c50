/*
 * Binds the four views of a car brand row to a ViewHolder: the catalog header label, the logo
 * image, the cate_lin header container and the brand name label. Each lookup fails with the field
 * name when the view is absent or not of the cast type, and reset nulls all four.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CarTypeAdapter$ViewHolder$$ViewInjector<T extends CarTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = (TextView) finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.logo_ico, "field 'logoIco'");
    target.logoIco = (ImageView) finder.castView(view, R.id.logo_ico, "field 'logoIco'");
    // cate_lin is the container the adapter shows or hides to collapse the group header of a brand
    // row.
    view = finder.findRequiredView(source, R.id.cate_lin, "field 'cateLin'");
    target.cateLin = (LinearLayout) finder.castView(view, R.id.cate_lin, "field 'cateLin'");
    view = finder.findRequiredView(source, R.id.type_name_text, "field 'typeName'");
    target.typeName = (TextView) finder.castView(view, R.id.type_name_text, "field 'typeName'");
  }

  @Override public void reset(T target) {
    target.catalog = null;
    target.logoIco = null;
    target.cateLin = null;
    target.typeName = null;
  }
}
