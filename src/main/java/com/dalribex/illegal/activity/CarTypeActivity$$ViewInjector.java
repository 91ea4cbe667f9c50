/*
 * Binds the car-type screen's views into a CarTypeActivity. inject looks up each view by id in the
 * source, casts it into the matching field, and makes the back button call toBack through a
 * debouncing click listener. reset clears the four view fields so the activity stops holding them.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class CarTypeActivity$$ViewInjector<T extends com.dalribex.illegal.activity.CarTypeActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing any of these ids fails injection with the
    // quoted field or method name in the message.
    view = finder.findRequiredView(source, R.id.car_type_list, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type_list, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_type_main, "field 'carMain'");
    target.carMain = finder.castView(view, R.id.car_type_main, "field 'carMain'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titil'");
    target.titil = finder.castView(view, R.id.nav_titil_text, "field 'titil'");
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
    target.carType = null;
    target.carMain = null;
    target.sideBar = null;
    target.titil = null;
  }
}
