/*
 * Binds the four views of a MessAdapter row, two images and two text views, into the holder's
 * fields; inject looks up each id as a required view, so a layout missing any of them fails at
 * once, and reset nulls all four.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class MessAdapter$ViewHelper$$ViewInjector<T extends MessAdapter.ViewHelper> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mess_imag, "field 'mess_imag'");
        target.mess_imag = finder.castView(view, R.id.mess_imag, "field 'mess_imag'");
        view = finder.findRequiredView(source, R.id.text_tj, "field 'text_tj'");
        target.text_tj = finder.castView(view, R.id.text_tj, "field 'text_tj'");
        view = finder.findRequiredView(source, R.id.mess_ins, "field 'mess_ins'");
        target.mess_ins = finder.castView(view, R.id.mess_ins, "field 'mess_ins'");
        view = finder.findRequiredView(source, R.id.mess_text, "field 'mess_text'");
        target.mess_text = finder.castView(view, R.id.mess_text, "field 'mess_text'");
    }

    /**
     * Nulling the fields lets the holder outlive the row without holding its views.
     */
    @Override public void reset(T target) {
        target.mess_imag = null;
        target.text_tj = null;
        target.mess_ins = null;
        target.mess_text = null;
    }
}
