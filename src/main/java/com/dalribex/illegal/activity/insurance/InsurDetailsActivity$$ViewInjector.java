/*
 * Binds five views of InsurDetailsActivity's layout to its fields and makes the close button call
 * closeWind. Each lookup goes through findRequiredView, so a missing id fails injection, and
 * castView converts the view to the field's type. The field or method name is passed along for the
 * error message.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class InsurDetailsActivity$$ViewInjector<T extends InsurDetailsActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buy_score_text, "field 'buyScoreText'");
        target.buyScoreText = (TextView) finder.castView(view, R.id.buy_score_text, "field 'buyScoreText'");
        view = finder.findRequiredView(source, R.id.insur_project_text, "field 'insurProject'");
        target.insurProject = (TextView) finder.castView(view, R.id.insur_project_text, "field 'insurProject'");
        view = finder.findRequiredView(source, R.id.recomm_text, "field 'recommTextView'");
        target.recommTextView = (TextView) finder.castView(view, R.id.recomm_text, "field 'recommTextView'");
        view = finder.findRequiredView(source, R.id.base_frame, "field 'base_frame'");
        target.base_frame = (FrameLayout) finder.castView(view, R.id.base_frame, "field 'base_frame'");
        view = finder.findRequiredView(source, R.id.insur_title_text, "field 'insurTitle'");
        target.insurTitle = (TextView) finder.castView(view, R.id.insur_title_text, "field 'insurTitle'");
        // The close button is looked up only to attach a debouncing listener, so it has no field,
        // and reset leaves its listener in place.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'closeWind'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.closeWind();
          }
        });
    }

    /**
     * Clears the five view fields set in inject, in the same order.
     */
    @Override public void reset(T target) {
        target.buyScoreText = null;
        target.insurProject = null;
        target.recommTextView = null;
        target.base_frame = null;
        target.insurTitle = null;
    }
}
