/*
 * Binds the six views CouponActivity needs from the activity_discount layout into its
 * package-visible fields, and clears them again. For each view, findRequiredView looks the id up
 * and fails with the quoted field name if it is absent, then castView converts it to the field's
 * declared type, failing the same way on a mismatch. No click listeners are wired here;
 * CouponActivity sets them itself in onCreate.
 */
package com.dalribex.illegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

public class CouponActivity$$ViewInjector<T extends CouponActivity> implements ButterKnife.Injector<T>{

  /**
   * Every lookup must succeed, so any layout used with CouponActivity must contain all six ids,
   * including the retry and empty-state containers.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
  	// activity_discount.xml
    View couponAdd;
    couponAdd = (View) finder.findRequiredView(source, R.id.insure_add, "field 'couponAdd'");  
    target.couponAdd = (TextView) finder.castView(couponAdd, R.id.insure_add, "field 'couponAdd'");

    View nodataLin; 
    nodataLin = (View) finder.findRequiredView(source, R.id.no_data_lin, "field 'nodataLin'");  
    target.nodataLin  = (LinearLayout) finder.castView(nodataLin , R.id.no_data_lin, "field 'nodataLin'");

    
    View nav_titil_text; 
    nav_titil_text = (View) finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");  
    target.nav_titil_text  = (TextView) finder.castView(nav_titil_text , R.id.nav_titil_text, "field 'nav_titil_text'");
    
    View nonekewLine; 
    nonekewLine = (View) finder.findRequiredView(source, R.id.nonekew, "field 'nonekewLine'");  
    target.nonekewLine  = (LinearLayout) finder.castView(nonekewLine , R.id.nonekew, "field 'nonekewLine'");
    
    View historyList; 
    historyList = (View) finder.findRequiredView(source, R.id.history_list, "field 'historyList'");  
    target.historyList  = (ListView) finder.castView(historyList , R.id.history_list, "field 'historyList'");
    
    View nav_back_btn; 
    nav_back_btn = (View) finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");  
    target.nav_back_btn  = (ImageView) finder.castView(nav_back_btn , R.id.nav_back_btn, "field 'nav_back_btn'");
    
    
  }

  /**
   * Nulls each field bound by inject, so the activity stops holding its views after reset.
   */
  @Override public void reset(T target) {
    target.couponAdd  = null;
    target.nodataLin=null;
    target.nav_titil_text = null;
    target.nonekewLine = null;
    target.historyList = null;
    target.nav_back_btn = null;
    
   
  }
}
