/*
 * Binds ForgetActivity's eleven view fields to the views with matching ids and later clears them.
 * inject looks up each id in source through the finder and casts the view to the field's declared
 * type. A missing view or a view of the wrong type makes the finder fail, with the quoted field
 * name in its message. reset sets the same fields back to null, which is why ForgetActivity's
 * timer callbacks check mtv_verification for null before touching any view.
 */
package com.dalribex.illegal.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class ForgetActivity$$ViewInjector<T extends com.dalribex.illegal.login.ForgetActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds and then casts, with the cast type taken from the target field. The
   * layout's view must therefore be assignable to that field, e.g. tv_verification must be a
   * LinearLayout and tv_phone an EditText.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.mtv_verification, "field 'mtv_verification'");
    target.mtv_verification = finder.castView(view, R.id.mtv_verification, "field 'mtv_verification'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification'");
    target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
  }

  /**
   * Clears each field that inject assigned, so the activity no longer holds those views; inject
   * sets no listeners, so there are none to remove here.
   */
  @Override public void reset(T target) {
    target.ll_layout = null;
    target.nav_back_btn = null;
    target.mtv_verification = null;
    target.ed_password = null;
    target.register = null;
    target.tv_phone = null;
    target.tv_service = null;
    target.tv_verification = null;
    target.cb_agree = null;
    target.tv_edit = null;
    target.nav_titil_text = null;
  }
}
