/*
 * Binds the eleven views of MainUserActivity's layout to its fields and clears them again through
 * ButterKnife. inject looks up each id in the source with findRequiredView, which fails when the
 * id is absent, and then casts the view to the field's type. reset nulls the same eleven fields so
 * the activity holds no view references after unbinding.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class MainUserActivity$$ViewInjector<T extends MainUserActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a view by id and then casts it. The "field '…'" string names the
   * field in the error raised when the view is missing or has the wrong type.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup; only the cast result is kept on the target.
    view = (View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = (View) finder.findRequiredView(source, R.id.person_login_inVieww, "field 'person_login_inVieww'");
    target.person_login_inVieww = (RelativeLayout) finder.castView(view, R.id.person_login_inVieww, "field 'person_login_inVieww'");
    view = (View) finder.findRequiredView(source, R.id.myindent, "field 'myindent'");
    target.myindent = (RelativeLayout) finder.castView(view, R.id.myindent, "field 'myindent'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_publisheto, "field 'tv_my_publisheto'");
    target.tv_my_publisheto = (TextView) finder.castView(view, R.id.tv_my_publisheto, "field 'tv_my_publisheto'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_publisheto3, "field 'tv_my_publisheto3'");
    target.tv_my_publisheto3 = (TextView) finder.castView(view, R.id.tv_my_publisheto3, "field 'tv_my_publisheto3'");
    view = (View) finder.findRequiredView(source, R.id.myindenti, "field 'myindenti'");
    target.myindenti = (RelativeLayout) finder.castView(view, R.id.myindenti, "field 'myindenti'");
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_publishetoi, "field 'tv_my_publishetoi'");
    target.tv_my_publishetoi = (TextView) finder.castView(view, R.id.tv_my_publishetoi, "field 'tv_my_publishetoi'");
    view = (View) finder.findRequiredView(source, R.id.selfbe, "field 'selfbe'");
    target.selfbe = (LinearLayout) finder.castView(view, R.id.selfbe, "field 'selfbe'");
    view = (View) finder.findRequiredView(source, R.id.remyindent, "field 'remyindent'");
    target.remyindent = (RelativeLayout) finder.castView(view, R.id.remyindent, "field 'remyindent'");
  }

  /**
   * Must clear exactly the fields inject sets. A field bound in inject but left out here stays
   * referenced after reset.
   */
  public void reset(T target) {
    target.nav_back_btn = null;
    target.nav_titil_text = null;
    target.person_login_inVieww = null;
    target.myindent = null;
    target.tv_my_publisheto = null;
    target.tv_my_publisheto3 = null;
    target.myindenti = null;
    target.iv_photo = null;
    target.tv_my_publishetoi = null;
    target.selfbe = null;
    target.remyindent = null;
  }
}
