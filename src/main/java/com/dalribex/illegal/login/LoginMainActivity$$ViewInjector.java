/*
 * Binds the login screen's ten views into a LoginMainActivity's fields, and clears those fields
 * again. inject looks up each id in source through the ButterKnife finder, which reports a missing
 * view as an error, then casts the view to the field's declared type. reset sets the same ten
 * fields to null.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

/**
 * The type parameter is bounded by LoginMainActivity, so one injector also serves its subclasses,
 * because each write goes to a field those share.
 */
public class LoginMainActivity$$ViewInjector<T extends LoginMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a find-then-cast pair that reuses the local view. The quoted text names the
    // field only for error messages, so it must stay in step with the field name when a field is
    // renamed.
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification'");
    target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.nav_loginin_text, "field 'nav_loginin_text'");
    target.nav_loginin_text = finder.castView(view, R.id.nav_loginin_text, "field 'nav_loginin_text'");
    view = finder.findRequiredView(source, R.id.verifi_code_text, "field 'verifiCodeText'");
    target.verifiCodeText = finder.castView(view, R.id.verifi_code_text, "field 'verifiCodeText'");
    view = finder.findRequiredView(source, R.id.mtv_verification, "field 'mtv_verification'");
    target.mtv_verification = finder.castView(view, R.id.mtv_verification, "field 'mtv_verification'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
  }

  /**
   * Must null exactly the fields that inject assigns; a field added to one method but not the
   * other stays bound or is left unset.
   */
  @Override public void reset(T target) {
    target.tv_verification = null;
    target.ed_password = null;
    target.nav_loginin_text = null;
    target.verifiCodeText = null;
    target.mtv_verification = null;
    target.tv_phone = null;
    target.cb_agree = null;
    target.nav_back_btn = null;
    target.tv_service = null;
    target.btn_login = null;
  }
}
