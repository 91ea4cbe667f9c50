/*
 * Binds and clears the three views of a CustomAdapter.ViewHolder: inject finds each by id as a
 * required view and casts it into its field, and reset nulls all three.
 */
package com.dalribex.illegal.adapter;

import android.view.View;

import com.dalribex.illegal.R;

public class CustomAdapter$ViewHolder$$ViewInjector<T extends CustomAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_linear, "field 'titleLinear'");
    target.titleLinear = finder.castView(view, R.id.title_linear, "field 'titleLinear'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The content field is bound to the city_name id, not to an id of its own name.
    view = finder.findRequiredView(source, R.id.city_name, "field 'content'");
    target.content = finder.castView(view, R.id.city_name, "field 'content'");
  }

  @Override public void reset(T target) {
    target.titleLinear = null;
    target.title = null;
    target.content = null;
  }
}
