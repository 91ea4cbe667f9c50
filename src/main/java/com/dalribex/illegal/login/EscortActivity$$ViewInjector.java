/*
 * Binds the five views EscortActivity uses (the phone icon, the agreement row, the version text,
 * the title and the back button) into its fields, and nulls them on reset. Each lookup fails with
 * the quoted field name if the id is missing or the view has another type. Click listeners are not
 * set here; EscortActivity wires them in onCreate.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class EscortActivity$$ViewInjector<T extends EscortActivity> implements ButterKnife.Injector<T>{
	
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View servic_phones;
		servic_phones = (View) finder.findRequiredView(source, R.id.servic_phones, "field 'servic_phones'");
		target.servic_phones = (ImageView) finder.castView(servic_phones, R.id.servic_phones, "field 'servic_phones'");

		View argument_text;
		argument_text = (View) finder.findRequiredView(source, R.id.argument_text, "field 'argument_text'");
		target.argument_text = (LinearLayout) finder.castView(argument_text, R.id.argument_text, "field 'argument_text'");

		View escortText;
		escortText = (View) finder.findRequiredView(source, R.id.escortText, "field 'escortText'");
		target.escortText = (TextView) finder.castView(escortText, R.id.escortText, "field 'escortText'");
		
		View nav_titil_text;
		nav_titil_text = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
		target.nav_titil_text = (TextView) finder.castView(nav_titil_text, R.id.nav_titil_text, "field 'nav_titil_text'");

		View nav_back_btn;
		nav_back_btn = (View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
		target.nav_back_btn = (ImageView) finder.castView(nav_back_btn, R.id.nav_back_btn, "field 'nav_back_btn'");
		
		
	}

  /**
   * Clears all five fields bound by inject, so the activity stops holding its views after reset.
   */
  @Override public void reset(T target) {
	  target.servic_phones = null;
	  target.argument_text = null;
	  target.escortText = null;
	  target.nav_titil_text = null;
	  target.nav_back_btn = null;

   
  }
}
