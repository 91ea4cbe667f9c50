/*
 * Binds the insurance choice screen's views and its confirm action to a ChooseInsurActivity.
 * inject looks up each required view by id, casts it to the field's widget type and stores it on
 * the target, then wires the confirm button to confirmBtn. reset clears the two view fields again.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class ChooseInsurActivity$$ViewInjector<T extends ChooseInsurActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is absent from the layout, and the quoted text names the
    // field or method in the error.
    view = finder.findRequiredView(source, R.id.insur_tip_text, "field 'insurTipText'");
    target.insurTipText = (TextView) finder.castView(view, R.id.insur_tip_text, "field 'insurTipText'");
    view = finder.findRequiredView(source, R.id.insur_class_listview, "field 'insurListView'");
    target.insurListView = (LinearLayout) finder.castView(view, R.id.insur_class_listview, "field 'insurListView'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirmBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a burst of taps
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirmBtn();
      }
    });
  }

  /**
   * Only the fields are cleared; the confirm button keeps its click listener.
   */
  @Override public void reset(T target) {
    target.insurTipText = null;
    target.insurListView = null;
  }
}
