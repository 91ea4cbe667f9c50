/*
 * Binds the two views of an AssuredActivity layout to its fields: inject looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target, and reset
 * clears both fields again.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class AssuredActivity$$ViewInjector<T extends AssuredActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_frame, "field 'baseFrame'");
    target.baseFrame = (FrameLayout) finder.castView(view, R.id.base_frame, "field 'baseFrame'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'cloaseBtn'");
    target.cloaseBtn = (ImageView) finder.castView(view, R.id.close_btn, "field 'cloaseBtn'");
  }

  /**
   * Nulls both fields so the target no longer holds the looked-up views.
   */
  @Override public void reset(T target) {
    target.baseFrame = null;
    target.cloaseBtn = null;
  }
}
