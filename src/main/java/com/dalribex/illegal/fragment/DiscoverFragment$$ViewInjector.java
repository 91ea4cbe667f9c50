/*
 * Binds the seven view fields of a DiscoverFragment to views looked up by id in the source, and
 * clears them again in reset. inject needs the layout to exist already, because each lookup
 * searches the source for its id.
 */
package com.dalribex.illegal.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class DiscoverFragment$$ViewInjector<T extends DiscoverFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each pair looks up a required view by id, failing with the quoted field name in the
        // message if the id is absent, then casts the view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.recomm_list, "field 'recommList'");
        target.recommList = finder.castView(view, R.id.recomm_list, "field 'recommList'");
        view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
        target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.discover_view, "field 'discover_view'");
        target.discover_view = finder.castView(view, R.id.discover_view, "field 'discover_view'");
        view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
        target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
        view = finder.findRequiredView(source, R.id.nomal_viewpag, "field 'nomal_viewpag'");
        target.nomal_viewpag = finder.castView(view, R.id.nomal_viewpag, "field 'nomal_viewpag'");
        view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
        target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    }

    @Override
    public void reset(T target) {
        // Nulling every field lets the views be released; later code such as the pager timer
        // checks for null before use.
        target.recommList = null;
        target.nav_titil_text = null;
        target.viewpager = null;
        target.discover_view = null;
        target.viewGroup = null;
        target.nomal_viewpag = null;
        target.nav_back_btn = null;
    }
}
