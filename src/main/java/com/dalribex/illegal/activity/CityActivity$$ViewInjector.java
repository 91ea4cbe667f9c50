/*
 * Binds CityActivity's three view fields and its back-button click for ButterKnife. inject finds
 * each required view by id in the source and casts it into the target field, and reset sets those
 * same fields back to null.
 */
package com.dalribex.illegal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.PinnedHeaderListView;

public class CityActivity$$ViewInjector<T extends CityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_main, "field 'cityMain'");
    target.cityMain = finder.castView(view, R.id.city_main, "field 'cityMain'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'navTitilText'");
    target.navTitilText = finder.castView(view, R.id.nav_titil_text, "field 'navTitilText'");
    view = finder.findRequiredView(source, R.id.provinceList, "field 'pinnedList'");
    target.pinnedList = finder.castView(view, R.id.provinceList, "field 'pinnedList'");
    // The back button is looked up only to attach a listener and is kept in no field, so reset has
    // nothing to clear for it; the debouncing listener forwards clicks to onBack.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.cityMain = null;
    target.navTitilText = null;
    target.pinnedList = null;
  }
}
