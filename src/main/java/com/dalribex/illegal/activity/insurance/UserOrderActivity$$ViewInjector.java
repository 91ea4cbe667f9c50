/*
 * Binds UserOrderActivity's no-data panel, retry panel and order list from the layout by id,
 * casting each one to its field type; reset nulls all three. Each id must be present, or the
 * lookup fails naming the quoted field.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.DetailPullRefreshListView;

public class UserOrderActivity$$ViewInjector<T extends UserOrderActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'noDataLinear'");
    target.noDataLinear = finder.<LinearLayout>castView(view, R.id.no_data_lin, "field 'noDataLinear'");
    view = finder.findRequiredView(source, R.id.nonekew, "field 'nonekewLine'");
    target.nonekewLine = finder.<LinearLayout>castView(view, R.id.nonekew, "field 'nonekewLine'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderListView'");
    target.orderListView = finder.<DetailPullRefreshListView>castView(view, R.id.order_list, "field 'orderListView'");
  }

  @Override
  public void reset(T target) {
    target.noDataLinear = null;
    target.nonekewLine = null;
    target.orderListView = null;
  }
}
