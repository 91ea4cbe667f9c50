/*
 * Binds the car-row holder's thirteen view fields to the views of one row and clears them again.
 * inject does two steps for each field: findRequiredView looks up the id in source, then castView
 * casts the result to the field's declared type. The quoted string only labels the field in the
 * finder's error message; the id alone picks the view. The lookups run in sequence, so a missing
 * view stops inject before the later fields are set. reset nulls the same thirteen fields. Each id
 * here matches the @InjectView annotation on the same field of IllegalViewHelper.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class HomePullZoomListViewAdapter$IllegalViewHelper$$ViewInjector<T extends HomePullZoomListViewAdapter.IllegalViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_size, "field 'car_size'");
    target.car_size = finder.castView(view, R.id.car_size, "field 'car_size'");
    view = finder.findRequiredView(source, R.id.relview, "field 'relview'");
    target.relview = finder.castView(view, R.id.relview, "field 'relview'");
    view = finder.findRequiredView(source, R.id.score_text, "field 'scoreText'");
    target.scoreText = finder.castView(view, R.id.score_text, "field 'scoreText'");
    view = finder.findRequiredView(source, R.id.un_num, "field 'unNum'");
    target.unNum = finder.castView(view, R.id.un_num, "field 'unNum'");
    view = finder.findRequiredView(source, R.id.retext, "field 'retext'");
    target.retext = finder.castView(view, R.id.retext, "field 'retext'");
    view = finder.findRequiredView(source, R.id.money_text1, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text1, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.car_types, "field 'car_types'");
    target.car_types = finder.castView(view, R.id.car_types, "field 'car_types'");
    view = finder.findRequiredView(source, R.id.car_add_nums, "field 'car_add_nums'");
    target.car_add_nums = finder.castView(view, R.id.car_add_nums, "field 'car_add_nums'");
    view = finder.findRequiredView(source, R.id.imag_car, "field 'imag_car'");
    target.imag_car = finder.castView(view, R.id.imag_car, "field 'imag_car'");
    view = finder.findRequiredView(source, R.id.resize, "field 'resize'");
    target.resize = finder.castView(view, R.id.resize, "field 'resize'");
    view = finder.findRequiredView(source, R.id.home_imag, "field 'home_imag'");
    target.home_imag = finder.castView(view, R.id.home_imag, "field 'home_imag'");
    view = finder.findRequiredView(source, R.id.relsh, "field 'relsh'");
    target.relsh = finder.castView(view, R.id.relsh, "field 'relsh'");
  }

  /**
   * Clears exactly the fields inject sets, so the holder keeps no reference to the row's views
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.car_size = null;
    target.relview = null;
    target.scoreText = null;
    target.unNum = null;
    target.retext = null;
    target.moneyText = null;
    target.carNum = null;
    target.car_types = null;
    target.car_add_nums = null;
    target.imag_car = null;
    target.resize = null;
    target.home_imag = null;
    target.relsh = null;
  }
}
