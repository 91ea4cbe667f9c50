/*
 * Binds the limit number and day text views of a LimitGridAdapter cell into the holder; inject
 * requires both ids, so a layout missing either fails at once, and reset nulls both fields.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class LimitGridAdapter$ViewHelper$$ViewInjector<T extends LimitGridAdapter.ViewHelper> implements
        ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.limit_num, "field 'limitNum'");
        target.limitNum = finder.castView(view, R.id.limit_num, "field 'limitNum'");
        view = finder.findRequiredView(source, R.id.today, "field 'today'");
        target.today = finder.castView(view, R.id.today, "field 'today'");
    }

    @Override public void reset(T target) {
        target.limitNum = null;
        target.today = null;
    }
}
