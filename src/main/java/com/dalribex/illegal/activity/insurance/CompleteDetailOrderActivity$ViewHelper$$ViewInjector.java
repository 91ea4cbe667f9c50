/*
 * Finds the name and price text views inside one inflated coverage row and stores them on that
 * row's helper; reset clears both fields. CompleteDetailOrderActivity creates one helper per
 * inflated row, so this runs once for each row it builds.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CompleteDetailOrderActivity$ViewHelper$$ViewInjector<T extends CompleteDetailOrderActivity.ViewHelper> implements ButterKnife.Injector<T>  {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.insur_class_name, "field 'insuClassName'");
		target.insuClassName = (TextView) finder.castView(view, R.id.insur_class_name, "field 'insuClassName'");
		view = finder.findRequiredView(source, R.id.insur_money_text, "field 'insurMoney'");
		target.insurMoney = (TextView) finder.castView(view, R.id.insur_money_text, "field 'insurMoney'");
	}

	@Override
	public void reset(T target) {
		target.insuClassName = null;
		target.insurMoney = null;
	}
}
