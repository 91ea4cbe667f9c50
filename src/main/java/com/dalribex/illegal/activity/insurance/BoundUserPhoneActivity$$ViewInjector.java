/*
 * Binds the four views of the phone-binding screen to the activity's package-private fields for
 * ButterKnife. inject finds each id in the source and casts the view to its field's type; a
 * missing view fails with the quoted field name. The id and field pairs match the @InjectView
 * annotations on the activity.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class BoundUserPhoneActivity$$ViewInjector<T extends com.dalribex.illegal.activity.insurance.BoundUserPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ver_code_edit, "field 'verCodeEdit'");
    target.verCodeEdit = (EditText) finder.castView(view, R.id.ver_code_edit, "field 'verCodeEdit'");
    view = finder.findRequiredView(source, R.id.ver_code_btn, "field 'verCodeBtn'");
    target.verCodeBtn = (Button) finder.castView(view, R.id.ver_code_btn, "field 'verCodeBtn'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = (EditText) finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
  }

  /**
   * Clears the same four fields, so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.verCodeEdit = null;
    target.verCodeBtn = null;
    target.phoneEdit = null;
    target.confirmBtn = null;
  }
}
