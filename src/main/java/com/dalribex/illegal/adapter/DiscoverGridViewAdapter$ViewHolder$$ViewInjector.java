/*
 * Binds and clears the two views of a DiscoverGridViewAdapter.ViewHolder: inject finds the image
 * and the text by id as required views and casts them into secondImage and insur_text, and reset
 * sets both fields to null.
 */
package com.dalribex.illegal.adapter;

import android.view.View;

import com.dalribex.illegal.R;

public class DiscoverGridViewAdapter$ViewHolder$$ViewInjector<T extends DiscoverGridViewAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondImage, "field 'secondImage'");
    target.secondImage = finder.castView(view, R.id.secondImage, "field 'secondImage'");
    view = finder.findRequiredView(source, R.id.insur_text, "field 'insur_text'");
    target.insur_text = finder.castView(view, R.id.insur_text, "field 'insur_text'");
  }

  @Override public void reset(T target) {
    target.secondImage = null;
    target.insur_text = null;
  }
}
