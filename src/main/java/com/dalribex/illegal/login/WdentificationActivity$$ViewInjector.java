/*
 * Binds the button, back image and title text of WdentificationActivity. inject finds each id in
 * the source through the finder, which rejects a missing view using the quoted field description.
 * It then casts the view into the matching target field. reset nulls the same three fields so the
 * target keeps no views.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class WdentificationActivity$$ViewInjector<T extends WdentificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wdentification_button, "field 'wdentification_button'");
    target.wdentification_button = finder.castView(view, R.id.wdentification_button, "field 'wdentification_button'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
  }

  @Override public void reset(T target) {
    target.wdentification_button = null;
    target.nav_back_btn = null;
    target.nav_titil_text = null;
  }
}
