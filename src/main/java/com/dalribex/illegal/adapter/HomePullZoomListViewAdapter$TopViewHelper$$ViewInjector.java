/*
 * Binds the twelve view fields of the home header holder and clears them again. The header has
 * four buttons, and each has a clickable layout, an icon and a title. inject gets each field with
 * two finder calls: findRequiredView looks up the id in source, and castView converts the view to
 * the field's declared type. The quoted name only labels the field in the finder's error message.
 * The fields are bound in the order listed, not button by button, so a missing id stops inject
 * before any later field is set. Each id here matches the @InjectView annotation on the same
 * TopViewHelper field.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class HomePullZoomListViewAdapter$TopViewHelper$$ViewInjector<T extends HomePullZoomListViewAdapter.TopViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.killer_linear, "field 'killerLinear'");
    target.killerLinear = finder.castView(view, R.id.killer_linear, "field 'killerLinear'");
    view = finder.findRequiredView(source, R.id.killer_imag, "field 'killerImage'");
    target.killerImage = finder.castView(view, R.id.killer_imag, "field 'killerImage'");
    view = finder.findRequiredView(source, R.id.killer_text, "field 'killerText'");
    target.killerText = finder.castView(view, R.id.killer_text, "field 'killerText'");
    view = finder.findRequiredView(source, R.id.insur_text, "field 'insurtext'");
    target.insurtext = finder.castView(view, R.id.insur_text, "field 'insurtext'");
    view = finder.findRequiredView(source, R.id.insur_linear, "field 'insurLinear'");
    target.insurLinear = finder.castView(view, R.id.insur_linear, "field 'insurLinear'");
    view = finder.findRequiredView(source, R.id.tenance_text, "field 'tenanceText'");
    target.tenanceText = finder.castView(view, R.id.tenance_text, "field 'tenanceText'");
    view = finder.findRequiredView(source, R.id.hero_imag, "field 'heroImage'");
    target.heroImage = finder.castView(view, R.id.hero_imag, "field 'heroImage'");
    view = finder.findRequiredView(source, R.id.hero_linear, "field 'heroLinear'");
    target.heroLinear = finder.castView(view, R.id.hero_linear, "field 'heroLinear'");
    view = finder.findRequiredView(source, R.id.insur_imag, "field 'insurImage'");
    target.insurImage = finder.castView(view, R.id.insur_imag, "field 'insurImage'");
    view = finder.findRequiredView(source, R.id.hero_text, "field 'heroText'");
    target.heroText = finder.castView(view, R.id.hero_text, "field 'heroText'");
    view = finder.findRequiredView(source, R.id.tenance_imag, "field 'tenanceIamge'");
    target.tenanceIamge = finder.castView(view, R.id.tenance_imag, "field 'tenanceIamge'");
    view = finder.findRequiredView(source, R.id.tenance_linear, "field 'tenanceLinear'");
    target.tenanceLinear = finder.castView(view, R.id.tenance_linear, "field 'tenanceLinear'");
  }

  /**
   * Nulls the same twelve fields inject sets, so after this call no field of the holder points at
   * the header's views.
   */
  @Override public void reset(T target) {
    target.killerLinear = null;
    target.killerImage = null;
    target.killerText = null;
    target.insurtext = null;
    target.insurLinear = null;
    target.tenanceText = null;
    target.heroImage = null;
    target.heroLinear = null;
    target.insurImage = null;
    target.heroText = null;
    target.tenanceIamge = null;
    target.tenanceLinear = null;
  }
}
