/*
 * Binds the confirm button and the two edit fields of InsuredInfoActivity's layout to its fields
 * through the finder, which fails if any id is missing. reset nulls all three. No click handler is
 * attached here; the activity sets its own listeners.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class InsuredInfoActivity$$ViewInjector<T extends InsuredInfoActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = finder.findRequiredView(source, R.id.card_edit, "field 'cardEdit'");
        target.cardEdit = (EditText) finder.castView(view, R.id.card_edit, "field 'cardEdit'");
        view = finder.findRequiredView(source, R.id.insured_edit, "field 'insuredEdit'");
        target.insuredEdit = (EditText) finder.castView(view, R.id.insured_edit, "field 'insuredEdit'");
    }

    @Override public void reset(T target) {
        target.confirmBtn = null;
        target.cardEdit = null;
        target.insuredEdit = null;
    }
}
