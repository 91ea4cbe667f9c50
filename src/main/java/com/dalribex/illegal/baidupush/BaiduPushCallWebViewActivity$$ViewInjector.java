/*
 * Binds four views of BaiduPushCallWebViewActivity's layout to its fields and wires the back
 * button to toBack, all looked up through ButterKnife's Finder on the given source; reset clears
 * the same fields again.
 */
package com.dalribex.illegal.baidupush;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class BaiduPushCallWebViewActivity$$ViewInjector<T extends BaiduPushCallWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'title'");
    target.title = view == null ? null : (TextView) finder.castView(view, R.id.nav_titil_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBack' and method 'toBack'");
    target.navBack = view == null ? null : (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'navBack'");
    // The local view still holds the nav_back_btn view here, so this listener must be attached
    // before view is reassigned below; the debouncing listener forwards each accepted click to
    // target.toBack().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toBack();
        }
      });
    view = finder.findRequiredView(source, R.id.web_recomment, "field 'recomWebView'");
    target.recomWebView = view == null ? null : (WebView) finder.castView(view, R.id.web_recomment, "field 'recomWebView'");
    view = finder.findRequiredView(source, R.id.linear_recomm, "field 'linearRecomm'");
    target.linearRecomm = view == null ? null : (LinearLayout) finder.castView(view, R.id.linear_recomm, "field 'linearRecomm'");
  }

  /**
   * Only nulls the four fields; the click listener set on the back button in inject is left in
   * place.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.navBack = null;
    target.recomWebView = null;
    target.linearRecomm = null;
  }
}
