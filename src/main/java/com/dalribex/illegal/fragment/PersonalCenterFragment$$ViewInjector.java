/*
 * Binds the views of a PersonalCenterFragment's layout to its twelve injected fields by resource
 * id, and can set those fields back to null. The inject step resolves each view through the finder
 * and casts it to the field's type. The reset step drops the references again.
 */
package com.dalribex.illegal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class PersonalCenterFragment$$ViewInjector<T extends PersonalCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks up one view in source and then casts it to the field's declared type.
   * findRequiredView fails if the id is absent, and the quoted field name is used in that failure
   * message. The assignment order has no effect because no field depends on another.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view id is passed to both calls, so a lookup or cast failure names the same field.
    // If a layout id is renamed, both the R.id constant and the matching field must change
    // together.
    view = finder.findRequiredView(source, R.id.mytextorder, "field 'mytextorder'");
    target.mytextorder = finder.castView(view, R.id.mytextorder, "field 'mytextorder'");
    view = finder.findRequiredView(source, R.id.mytextcous, "field 'mytextcous'");
    target.mytextcous = finder.castView(view, R.id.mytextcous, "field 'mytextcous'");
    view = finder.findRequiredView(source, R.id.person_feedback, "field 'person_feedback'");
    target.person_feedback = finder.castView(view, R.id.person_feedback, "field 'person_feedback'");
    view = finder.findRequiredView(source, R.id.userphone, "field 'userphone'");
    target.userphone = finder.castView(view, R.id.userphone, "field 'userphone'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.personalname, "field 'personalname'");
    target.personalname = finder.castView(view, R.id.personalname, "field 'personalname'");
    view = finder.findRequiredView(source, R.id.person_help, "field 'person_help'");
    target.person_help = finder.castView(view, R.id.person_help, "field 'person_help'");
    view = finder.findRequiredView(source, R.id.person_related, "field 'person_related'");
    target.person_related = finder.castView(view, R.id.person_related, "field 'person_related'");
    view = finder.findRequiredView(source, R.id.person_detailed, "field 'person_detailed'");
    target.person_detailed = finder.castView(view, R.id.person_detailed, "field 'person_detailed'");
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'tv_quit'");
    target.tv_quit = finder.castView(view, R.id.tv_quit, "field 'tv_quit'");
    view = finder.findRequiredView(source, R.id.person_coupons, "field 'person_coupons'");
    target.person_coupons = finder.castView(view, R.id.person_coupons, "field 'person_coupons'");
    view = finder.findRequiredView(source, R.id.person_order, "field 'person_order'");
    target.person_order = finder.castView(view, R.id.person_order, "field 'person_order'");
  }

  /**
   * Nulls every field that inject filled, one for one, so the fragment no longer holds views from
   * a torn-down layout. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mytextorder = null;
    target.mytextcous = null;
    target.person_feedback = null;
    target.userphone = null;
    target.iv_photo = null;
    target.personalname = null;
    target.person_help = null;
    target.person_related = null;
    target.person_detailed = null;
    target.tv_quit = null;
    target.person_coupons = null;
    target.person_order = null;
  }
}
