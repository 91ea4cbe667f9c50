/*
 * Fills the seconName field of a MySeconCityAdapter.ViewHelper: inject requires the
 * city_secon_name id and casts it, failing with the field description if absent, and reset clears
 * the field.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class MySeconCityAdapter$ViewHelper$$ViewInjector<T extends MySeconCityAdapter.ViewHelper>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city_secon_name, "field 'seconName'");
        target.seconName = finder.castView(view, R.id.city_secon_name, "field 'seconName'");
    }

    @Override public void reset(T target) {
        target.seconName = null;
    }
}
