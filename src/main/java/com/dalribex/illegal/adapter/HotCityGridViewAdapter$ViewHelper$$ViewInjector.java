/*
 * Binds the delete button and city-name text of a HotCityGridViewAdapter row: inject looks up each
 * id as a required view in the source and casts it into the holder's field, and reset nulls both
 * fields so the holder stops referencing the row.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class HotCityGridViewAdapter$ViewHelper$$ViewInjector<T extends HotCityGridViewAdapter.ViewHelper> implements
        ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
        target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
        view = finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
        target.abbText = finder.castView(view, R.id.abb_text, "field 'abbText'");
    }

    @Override public void reset(T target) {
        target.delBtn = null;
        target.abbText = null;
    }
}
