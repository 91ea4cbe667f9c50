/*
 * Binds the nine views of the registration screen onto RegisterActivity's fields by resource id,
 * each lookup required so a missing id fails at injection. The field types decide the casts:
 * EditText for phone, code and password, a CheckBox for the agreement, a LinearLayout around the
 * code button and a Button for registering.
 */
package com.dalribex.illegal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class RegisterActivity$$ViewInjector<T extends com.dalribex.illegal.login.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, reusing one local view for each find-and-cast pair.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error raised when a view is missing or has
    // another type.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.mtv_verification, "field 'mtv_verification'");
    target.mtv_verification = finder.castView(view, R.id.mtv_verification, "field 'mtv_verification'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification'");
    target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
  }

  /**
   * Clears all nine references set by inject, so the activity keeps no views once reset.
   */
  @Override public void reset(T target) {
    target.nav_back_btn = null;
    target.tv_service = null;
    target.tv_phone = null;
    target.mtv_verification = null;
    target.tv_edit = null;
    target.cb_agree = null;
    target.ed_password = null;
    target.tv_verification = null;
    target.register = null;
  }
}
