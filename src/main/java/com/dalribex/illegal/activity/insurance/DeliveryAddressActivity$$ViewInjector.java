/*
 * Binds DeliveryAddressActivity's five view fields to layout views and clears them. inject finds
 * each required view by id in the source, casts it to the field's type and assigns it; reset nulls
 * the same five fields.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class DeliveryAddressActivity$$ViewInjector<T extends DeliveryAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of another type fails here, named by the quoted field description,
   * rather than leaving a field null for onCreate to use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_phone_edit, "field 'addPhoneEdit'");
    target.addPhoneEdit = (EditText) finder.castView(view, R.id.add_phone_edit, "field 'addPhoneEdit'");
    view = finder.findRequiredView(source, R.id.add_name_edit, "field 'addNameEdit'");
    target.addNameEdit = (EditText) finder.castView(view, R.id.add_name_edit, "field 'addNameEdit'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.add_delive_edit, "field 'addDeliveEdit'");
    target.addDeliveEdit = (EditText) finder.castView(view, R.id.add_delive_edit, "field 'addDeliveEdit'");
    view = finder.findRequiredView(source, R.id.add_prvon_text, "field 'addPrvonText'");
    target.addPrvonText = (TextView) finder.castView(view, R.id.add_prvon_text, "field 'addPrvonText'");
  }

  /**
   * Undoes inject field for field.
   */
  @Override public void reset(T target) {
    target.addPhoneEdit = null;
    target.addNameEdit = null;
    target.confirmBtn = null;
    target.addDeliveEdit = null;
    target.addPrvonText = null;
  }
}
