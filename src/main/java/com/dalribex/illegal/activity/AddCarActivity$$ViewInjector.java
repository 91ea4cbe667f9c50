/*
 * Attaches the views of an inflated layout to the view fields of an AddCarActivity and wires the
 * back button to its onBack method. inject takes the required view for each id from the source,
 * casts it to the field's declared type and stores it in the target. reset sets the same twenty
 * fields to null, so the target keeps no reference to those views. inject has to run after the
 * layout exists, because findRequiredView fails when an id cannot be found.
 */
package com.dalribex.illegal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class AddCarActivity$$ViewInjector<T extends AddCarActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, and each lookup only writes its own field,
   * so the order of the pairs does not matter. Each quoted description names the field and is used
   * in the error reported when the view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vin_relativ, "field 'vinRelat'");
    target.vinRelat = finder.castView(view, R.id.vin_relativ, "field 'vinRelat'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.nav_titil_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.engine_relat, "field 'engineRelat'");
    target.engineRelat = finder.castView(view, R.id.engine_relat, "field 'engineRelat'");
    // The description names both the field and the method, because this one view gets a field
    // assignment and also a click listener.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'backBtn' and method 'onBack'");
    target.backBtn = finder.castView(view, R.id.nav_back_btn, "field 'backBtn'");
    // The listener is attached before the local view is reassigned to the next lookup, so it stays
    // on the back button. The debouncing base class ignores repeated rapid clicks, so one burst of
    // taps calls onBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.engine_edit_relat, "field 'engineBgRelat'");
    target.engineBgRelat = finder.castView(view, R.id.engine_edit_relat, "field 'engineBgRelat'");
    view = finder.findRequiredView(source, R.id.insure_add, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.insure_add, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'text_delete'");
    target.text_delete = finder.castView(view, R.id.text_delete, "field 'text_delete'");
    view = finder.findRequiredView(source, R.id.right_explain, "field 'exlation'");
    target.exlation = finder.castView(view, R.id.right_explain, "field 'exlation'");
    view = finder.findRequiredView(source, R.id.engine_edit, "field 'engineEdit'");
    target.engineEdit = finder.castView(view, R.id.engine_edit, "field 'engineEdit'");
    view = finder.findRequiredView(source, R.id.abbr_text, "field 'abbrText'");
    target.abbrText = finder.castView(view, R.id.abbr_text, "field 'abbrText'");
    view = finder.findRequiredView(source, R.id.query_linear, "field 'queryLinear'");
    target.queryLinear = finder.castView(view, R.id.query_linear, "field 'queryLinear'");
    view = finder.findRequiredView(source, R.id.mainLinear, "field 'mainLinear'");
    target.mainLinear = finder.castView(view, R.id.mainLinear, "field 'mainLinear'");
    view = finder.findRequiredView(source, R.id.right_vin, "field 'vinImage'");
    target.vinImage = finder.castView(view, R.id.right_vin, "field 'vinImage'");
    view = finder.findRequiredView(source, R.id.ill_city_text, "field 'illCity'");
    target.illCity = finder.castView(view, R.id.ill_city_text, "field 'illCity'");
    view = finder.findRequiredView(source, R.id.car_type_select, "field 'carTypeSelect'");
    target.carTypeSelect = finder.castView(view, R.id.car_type_select, "field 'carTypeSelect'");
    view = finder.findRequiredView(source, R.id.add_cars_text, "field 'add_cars_text'");
    target.add_cars_text = finder.castView(view, R.id.add_cars_text, "field 'add_cars_text'");
    view = finder.findRequiredView(source, R.id.register_text_select, "field 'registerTextselect'");
    target.registerTextselect = finder.castView(view, R.id.register_text_select, "field 'registerTextselect'");
    view = finder.findRequiredView(source, R.id.input_num, "field 'inputNum'");
    target.inputNum = finder.castView(view, R.id.input_num, "field 'inputNum'");
    view = finder.findRequiredView(source, R.id.query_btn, "field 'queryBtn'");
    target.queryBtn = finder.castView(view, R.id.query_btn, "field 'queryBtn'");
    view = finder.findRequiredView(source, R.id.vin_edit, "field 'vinEdit'");
    target.vinEdit = finder.castView(view, R.id.vin_edit, "field 'vinEdit'");
  }

  /**
   * Only the fields are cleared here. The click listener that inject set on the back button view
   * stays attached to that view.
   */
  @Override public void reset(T target) {
    target.vinRelat = null;
    target.titleText = null;
    target.engineRelat = null;
    target.backBtn = null;
    target.engineBgRelat = null;
    target.saveBtn = null;
    target.text_delete = null;
    target.exlation = null;
    target.engineEdit = null;
    target.abbrText = null;
    target.queryLinear = null;
    target.mainLinear = null;
    target.vinImage = null;
    target.illCity = null;
    target.carTypeSelect = null;
    target.add_cars_text = null;
    target.registerTextselect = null;
    target.inputNum = null;
    target.queryBtn = null;
    target.vinEdit = null;
  }
}
