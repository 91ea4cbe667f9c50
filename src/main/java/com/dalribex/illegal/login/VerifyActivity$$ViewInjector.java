/*
 * Binds the three views that VerifyActivity needs. inject looks up each id in the source through
 * the finder, which rejects a missing view using the quoted field description. It then casts the
 * view and stores it in the target's field. reset sets those same fields back to null.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class VerifyActivity$$ViewInjector<T extends VerifyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.myweb_view, "field 'myweb_view'");
    target.myweb_view = finder.castView(view, R.id.myweb_view, "field 'myweb_view'");
  }

  /**
   * Clears exactly the fields that inject set, so the activity holds no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.nav_back_btn = null;
    target.nav_titil_text = null;
    target.myweb_view = null;
  }
}
