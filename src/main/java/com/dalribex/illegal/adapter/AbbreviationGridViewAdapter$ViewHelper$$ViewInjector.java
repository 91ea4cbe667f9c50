/*
 * Binds the abb_text view of a grid cell to the holder's abbText field on inject, failing with the
 * field name if the view is missing or is not a TextView, and nulls the field on reset.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class AbbreviationGridViewAdapter$ViewHelper$$ViewInjector<T extends AbbreviationGridViewAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
    target.abbText = (TextView) finder.castView(view, R.id.abb_text, "field 'abbText'");
  }

  @Override public void reset(T target) {
    target.abbText = null;
  }
}
