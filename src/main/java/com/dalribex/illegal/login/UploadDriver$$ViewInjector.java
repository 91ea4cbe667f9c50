/*
 * Binds the ten annotated view fields of UploadDriver to the views found under their resource ids,
 * and clears them again. inject reuses one local to look each id up as a required view and casts
 * it to the field's type, in the order the fields are declared. reset undoes every assignment.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class UploadDriver$$ViewInjector<T extends com.dalribex.illegal.login.UploadDriver> implements ButterKnife.Injector<T> {

  /**
   * Each id is looked up as a required view, so an absent view fails in the finder, and the quoted
   * text names the field that was being bound. Every pair of calls writes exactly one field of
   * target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_example, "field 'text_example'");
    target.text_example = finder.castView(view, R.id.text_example, "field 'text_example'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.red_text, "field 'red_text'");
    target.red_text = finder.castView(view, R.id.red_text, "field 'red_text'");
    view = finder.findRequiredView(source, R.id.uploads_text, "field 'uploads_text'");
    target.uploads_text = finder.castView(view, R.id.uploads_text, "field 'uploads_text'");
    view = finder.findRequiredView(source, R.id.un_example, "field 'un_example'");
    target.un_example = finder.castView(view, R.id.un_example, "field 'un_example'");
    view = finder.findRequiredView(source, R.id.upload_license, "field 'upload_license'");
    target.upload_license = finder.castView(view, R.id.upload_license, "field 'upload_license'");
    view = finder.findRequiredView(source, R.id.load_default, "field 'load_default'");
    target.load_default = finder.castView(view, R.id.load_default, "field 'load_default'");
    view = finder.findRequiredView(source, R.id.uploads, "field 'uploads'");
    target.uploads = finder.castView(view, R.id.uploads, "field 'uploads'");
    view = finder.findRequiredView(source, R.id.upimage, "field 'upimage'");
    target.upimage = finder.castView(view, R.id.upimage, "field 'upimage'");
  }

  /**
   * Nulls each field that inject set, so the target keeps no views; the fields must be injected
   * again before UploadDriver reads them.
   */
  @Override public void reset(T target) {
    target.text_example = null;
    target.nav_back_btn = null;
    target.nav_titil_text = null;
    target.red_text = null;
    target.uploads_text = null;
    target.un_example = null;
    target.upload_license = null;
    target.load_default = null;
    target.uploads = null;
    target.upimage = null;
  }
}
