/*
 * Fills the preferImage field of an InsurBannerAdapter.ViewHolder from a banner page: inject
 * requires the prefer_image id and casts it, failing with the field description if it is absent,
 * and reset clears the field.
 */
package com.dalribex.illegal.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class InsurBannerAdapter$ViewHolder$$ViewInjector<T extends InsurBannerAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.prefer_image, "field 'preferImage'");
        target.preferImage = finder.castView(view, R.id.prefer_image, "field 'preferImage'");
    }

    @Override public void reset(T target) {
        target.preferImage = null;
    }
}
