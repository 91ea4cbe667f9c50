/*
 * Binds LimitRuleActivity's grid, title and web view fields to their views and routes clicks on
 * nav_back_btn to toBack. Lookups fail with the quoted name if a view is missing or has the wrong
 * type. reset clears the three fields; the back button's listener has no field and stays attached.
 */
package com.dalribex.illegal.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class LimitRuleActivity$$ViewInjector<T extends com.dalribex.illegal.login.LimitRuleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.limit_grid, "field 'limitGrid'");
    target.limitGrid = finder.castView(view, R.id.limit_grid, "field 'limitGrid'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'title'");
    target.title = finder.castView(view, R.id.nav_titil_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.limit_webview, "field 'limitWebview'");
    target.limitWebview = finder.castView(view, R.id.limit_webview, "field 'limitWebview'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not run toBack twice.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.limitGrid = null;
    target.title = null;
    target.limitWebview = null;
  }
}
