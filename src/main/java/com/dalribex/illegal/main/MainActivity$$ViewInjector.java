/*
 * Binds the bottom tab views of MainActivity. Each id is found through the finder, which rejects a
 * missing view using the quoted field description, and is then cast into its field. The rg_sort
 * group is stored in mTabRg, and the other four ids go to same-named radio buttons. reset nulls
 * all five fields so the activity releases the views.
 */
package com.dalribex.illegal.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.self_center, "field 'self_center'");
    target.self_center = finder.castView(view, R.id.self_center, "field 'self_center'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'mTabRg'");
    target.mTabRg = finder.castView(view, R.id.rg_sort, "field 'mTabRg'");
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
  }

  @Override public void reset(T target) {
    target.service = null;
    target.self_center = null;
    target.mTabRg = null;
    target.home = null;
    target.message = null;
  }
}
