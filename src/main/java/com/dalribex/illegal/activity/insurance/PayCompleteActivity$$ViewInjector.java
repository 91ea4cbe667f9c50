/*
 * Binds PayCompleteActivity's view-detail button from the layout by id, and reset clears it; the
 * id must exist, or the lookup fails with the quoted field description.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class PayCompleteActivity$$ViewInjector<T extends PayCompleteActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_detail_btn, "field 'viewBtn'");
    target.viewBtn = finder.<Button>castView(view, R.id.view_detail_btn, "field 'viewBtn'");
  }

  @Override
  public void reset(T target) {
    target.viewBtn = null;
  }
}
