/*
 * Binds the ten view fields of CertificateUpLoadActivity to views found by id in the given source,
 * and clears them again in reset. inject runs one fixed pattern per field: findRequiredView
 * locates the view by id, then castView converts it to the field's declared type, so a missing id
 * or a wrong view type fails at bind time and not later in the activity. The quoted text with each
 * call names the field so such a failure says which binding broke.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.FunnelLoadingView;

public class CertificateUpLoadActivity$$ViewInjector<T extends com.dalribex.illegal.activity.insurance.CertificateUpLoadActivity>
        implements
        ButterKnife.Injector<T> {
    /**
     * Runs before the activity touches any bound field; its click wiring, popup anchoring and
     * upload spinners all read these fields.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same find-then-cast pair repeats for every field, and only the id, target type and
        // field label change between pairs.
        view = finder.findRequiredView(source, R.id.driving_image, "field 'drivingImage'");
        target.drivingImage = (ImageView) finder.castView(view, R.id.driving_image, "field 'drivingImage'");
        view = finder.findRequiredView(source, R.id.driving_text, "field 'drivingText'");
        target.drivingText = (TextView) finder.castView(view, R.id.driving_text, "field 'drivingText'");
        view = finder.findRequiredView(source, R.id.dri_loadingimage, "field 'driLoading'");
        target.driLoading = (FunnelLoadingView) finder.castView(view, R.id.dri_loadingimage, "field 'driLoading'");
        view = finder.findRequiredView(source, R.id.card_text, "field 'cardText'");
        target.cardText = (TextView) finder.castView(view, R.id.card_text, "field 'cardText'");
        view = finder.findRequiredView(source, R.id.strong_risk_date_text, "field 'strongRiskText'");
        target.strongRiskText = (TextView) finder.castView(view, R.id.strong_risk_date_text,
                "field 'strongRiskText'");
        view = finder.findRequiredView(source, R.id.card_image, "field 'carDImage'");
        target.carDImage = (ImageView) finder.castView(view, R.id.card_image, "field 'carDImage'");
        view = finder.findRequiredView(source, R.id.card_loadingimage, "field 'cardLoading'");
        target.cardLoading = (FunnelLoadingView) finder.castView(view, R.id.card_loadingimage,
                "field 'cardLoading'");
        view = finder.findRequiredView(source, R.id.business_risk_date_text, "field 'businessRiskText'");
        target.businessRiskText = (TextView) finder.castView(view, R.id.business_risk_date_text,
                "field 'businessRiskText'");
        // home_linear becomes parentLayout, which the activity uses as the anchor when it shows
        // its photo-source popup at the bottom of the screen.
        view = finder.findRequiredView(source, R.id.home_linear, "field 'parentLayout'");
        target.parentLayout = (LinearLayout) finder.castView(view, R.id.home_linear, "field 'parentLayout'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    }

    @Override
    public void reset(T target) {
        // Nulls the same ten fields that inject set, so after reset the target holds no references
        // to those views.
        target.drivingImage = null;
        target.drivingText = null;
        target.driLoading = null;
        target.cardText = null;
        target.strongRiskText = null;
        target.carDImage = null;
        target.cardLoading = null;
        target.businessRiskText = null;
        target.parentLayout = null;
        target.confirmBtn = null;
    }
}
