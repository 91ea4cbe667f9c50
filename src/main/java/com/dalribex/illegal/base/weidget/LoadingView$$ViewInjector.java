/*
 * Binds the loading image and message text of a LoadingView to its loadingView and mMsg fields
 * through ButterKnife's Finder; reset nulls both fields again.
 */
package com.dalribex.illegal.base.weidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.LoadingView;

public class LoadingView$$ViewInjector<T extends LoadingView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = view == null ? null : (ImageView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.loading_msg, "field 'mMsg'");
    target.mMsg = view == null ? null : (TextView) finder.castView(view, R.id.loading_msg, "field 'mMsg'");
  }

  @Override public void reset(T target) {
    target.loadingView = null;
    target.mMsg = null;
  }
}
