/*
 * Binds seven views of the home layout into the fields of a HomeFragment and clears them again.
 * inject looks up each id through the ButterKnife finder, casts the view to the field's type and
 * stores it. reset sets the same seven fields back to null so the fragment keeps no views after
 * teardown.
 */
package com.dalribex.illegal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.PullToZoomListView;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted field text is the name
   * used in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_cares, "field 'add_cares'");
    target.add_cares = finder.castView(view, R.id.add_cares, "field 'add_cares'");
    view = finder.findRequiredView(source, R.id.zoom_listview, "field 'zoomListView'");
    target.zoomListView = finder.castView(view, R.id.zoom_listview, "field 'zoomListView'");
    view = finder.findRequiredView(source, R.id.top_linear, "field 'top_linear'");
    target.top_linear = finder.castView(view, R.id.top_linear, "field 'top_linear'");
    view = finder.findRequiredView(source, R.id.llll, "field 'llll'");
    target.llll = finder.castView(view, R.id.llll, "field 'llll'");
    view = finder.findRequiredView(source, R.id.home_top, "field 'home_top'");
    target.home_top = finder.castView(view, R.id.home_top, "field 'home_top'");
    view = finder.findRequiredView(source, R.id.title_text_home, "field 'title_text_home'");
    target.title_text_home = finder.castView(view, R.id.title_text_home, "field 'title_text_home'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'city_text'");
    target.city_text = finder.castView(view, R.id.city_text, "field 'city_text'");
  }

  /**
   * This must clear exactly the fields inject assigns, so a newly bound view needs a line in both
   * methods.
   */
  @Override public void reset(T target) {
    target.add_cares = null;
    target.zoomListView = null;
    target.top_linear = null;
    target.llll = null;
    target.home_top = null;
    target.title_text_home = null;
    target.city_text = null;
  }
}
