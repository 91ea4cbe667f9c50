/*
 * Fills the comText field of an InsuranceCompanyAdapter.ViewHelper: inject requires the com_text
 * id in the row and casts it, failing with the field description if absent, and reset clears the
 * field.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class InsuranceCompanyAdapter$ViewHelper$$ViewInjector<T extends InsuranceCompanyAdapter.ViewHelper>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.com_text, "field 'comText'");
        target.comText = finder.castView(view, R.id.com_text, "field 'comText'");
    }

    @Override public void reset(T target) {
        target.comText = null;
    }
}
