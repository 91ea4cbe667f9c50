/*
 * Binds a ProvinceActivity's province list, title text and container to its fields, and wires its
 * back button. inject looks up each id in source through the finder, which fails if the view is
 * missing. It casts each view into its target field and gives the back button a debouncing click
 * listener that calls toBack. reset sets the three fields back to null but leaves that listener
 * attached.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class ProvinceActivity$$ViewInjector<T extends ProvinceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.provinceList, "field 'pinnedList'");
    target.pinnedList = finder.castView(view, R.id.provinceList, "field 'pinnedList'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.city_main, "field 'cityMain'");
    target.cityMain = finder.castView(view, R.id.city_main, "field 'cityMain'");
    // No field takes this view; it is fetched only to attach the toBack click listener.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.pinnedList = null;
    target.nav_titil_text = null;
    target.cityMain = null;
  }
}
