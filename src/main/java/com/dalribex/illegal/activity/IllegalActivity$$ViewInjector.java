/*
 * Binds the screen's layout views to the activity's fields and wires the back button, then clears
 * those fields again. inject looks up each view by resource id through the finder, casts it to the
 * field's declared type and stores it on the target. The back button gets a listener that calls
 * onBack. reset sets back to null every field that inject assigned, but the back button keeps its
 * listener, since no field refers to it.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class IllegalActivity$$ViewInjector<T extends com.dalribex.illegal.activity.IllegalActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes injection fail
   * instead of leaving a null field. The quoted string names the field or method for that failure
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_type, "field 'car_type'");
    target.car_type = finder.castView(view, R.id.car_type, "field 'car_type'");
    view = finder.findRequiredView(source, R.id.item_id, "field 'itemCount'");
    target.itemCount = finder.castView(view, R.id.item_id, "field 'itemCount'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'navTitilText'");
    target.navTitilText = finder.castView(view, R.id.nav_titil_text, "field 'navTitilText'");
    view = finder.findRequiredView(source, R.id.car_imag, "field 'car_imag'");
    target.car_imag = finder.castView(view, R.id.car_imag, "field 'car_imag'");
    view = finder.findRequiredView(source, R.id.money_id, "field 'moneyCount'");
    target.moneyCount = finder.castView(view, R.id.money_id, "field 'moneyCount'");
    view = finder.findRequiredView(source, R.id.illegal_flagcar, "field 'illegal_flagcar'");
    target.illegal_flagcar = finder.castView(view, R.id.illegal_flagcar, "field 'illegal_flagcar'");
    view = finder.findRequiredView(source, R.id.regis_text, "field 'regis_text'");
    target.regis_text = finder.castView(view, R.id.regis_text, "field 'regis_text'");
    view = finder.findRequiredView(source, R.id.illegal_new_text, "field 'illegal_new_text'");
    target.illegal_new_text = finder.castView(view, R.id.illegal_new_text, "field 'illegal_new_text'");
    view = finder.findRequiredView(source, R.id.score_id, "field 'scoreCount'");
    target.scoreCount = finder.castView(view, R.id.score_id, "field 'scoreCount'");
    view = finder.findRequiredView(source, R.id.imag_car, "field 'imag_car'");
    target.imag_car = finder.castView(view, R.id.imag_car, "field 'imag_car'");
    view = finder.findRequiredView(source, R.id.nav_city_text, "field 'navCityText'");
    target.navCityText = finder.castView(view, R.id.nav_city_text, "field 'navCityText'");
    view = finder.findRequiredView(source, R.id.illegal_image, "field 'illegal_image'");
    target.illegal_image = finder.castView(view, R.id.illegal_image, "field 'illegal_image'");
    view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
    view = finder.findRequiredView(source, R.id.illegals_new_size, "field 'illegals_new_size'");
    target.illegals_new_size = finder.castView(view, R.id.illegals_new_size, "field 'illegals_new_size'");
    // The field name and the id differ here. Binding goes by resource id, so renaming the field
    // alone does not change which view it gets.
    view = finder.findRequiredView(source, R.id.illega_linear, "field 'parent_linear'");
    target.parent_linear = finder.castView(view, R.id.illega_linear, "field 'parent_linear'");
    view = finder.findRequiredView(source, R.id.illegalList, "field 'illList'");
    target.illList = finder.castView(view, R.id.illegalList, "field 'illList'");
    view = finder.findRequiredView(source, R.id.up_instest, "field 'up_instest'");
    target.up_instest = finder.castView(view, R.id.up_instest, "field 'up_instest'");
    view = finder.findRequiredView(source, R.id.query_time, "field 'queryTime'");
    target.queryTime = finder.castView(view, R.id.query_time, "field 'queryTime'");
    view = finder.findRequiredView(source, R.id.not_illega_line, "field 'notIllegaLinear'");
    target.notIllegaLinear = finder.castView(view, R.id.not_illega_line, "field 'notIllegaLinear'");
    // No field holds the back button view. It is looked up only so the click listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'onBack'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a fast double
    // tap leads to a single onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBack();
      }
    });
  }

  /**
   * Clears the same 19 fields that inject assigns, in the same order. A field added to inject
   * needs a matching line here.
   */
  @Override public void reset(T target) {
    target.car_type = null;
    target.itemCount = null;
    target.navTitilText = null;
    target.car_imag = null;
    target.moneyCount = null;
    target.illegal_flagcar = null;
    target.regis_text = null;
    target.illegal_new_text = null;
    target.scoreCount = null;
    target.imag_car = null;
    target.navCityText = null;
    target.illegal_image = null;
    target.moreBtn = null;
    target.illegals_new_size = null;
    target.parent_linear = null;
    target.illList = null;
    target.up_instest = null;
    target.queryTime = null;
    target.notIllegaLinear = null;
  }
}
