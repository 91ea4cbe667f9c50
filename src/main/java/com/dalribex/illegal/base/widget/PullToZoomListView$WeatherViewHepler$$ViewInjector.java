/*
 * Connects the twelve view fields of a WeatherViewHepler to views inside a given source view, and
 * clears them again. inject finds each view by its resource id and casts it to the field's type.
 * reset sets the same twelve fields back to null, so the holder stops referencing views that are
 * no longer shown.
 */
package com.dalribex.illegal.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.illegal.R;

/** 为天气视图注入和重置控件 */
public class PullToZoomListView$WeatherViewHepler$$ViewInjector<T extends PullToZoomListView.WeatherViewHepler> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes injection
   * fail instead of leaving a null field. The quoted text names the field so that failure points
   * at it. castView then converts the found View to the declared field type, such as TextView,
   * ImageView or LinearLayout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.limit_text, "field 'limitText'");
    target.limitText = finder.castView(view, R.id.limit_text, "field 'limitText'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'citTab'");
    target.citTab = finder.castView(view, R.id.city_text, "field 'citTab'");
    view = finder.findRequiredView(source, R.id.weather_text, "field 'weatherText'");
    target.weatherText = finder.castView(view, R.id.weather_text, "field 'weatherText'");
    view = finder.findRequiredView(source, R.id.city_change, "field 'city_change'");
    target.city_change = finder.castView(view, R.id.city_change, "field 'city_change'");
    view = finder.findRequiredView(source, R.id.limit_linear, "field 'limitLinear'");
    target.limitLinear = finder.castView(view, R.id.limit_linear, "field 'limitLinear'");
    view = finder.findRequiredView(source, R.id.day_date, "field 'dayDate'");
    target.dayDate = finder.castView(view, R.id.day_date, "field 'dayDate'");
    view = finder.findRequiredView(source, R.id.week_date, "field 'weekDate'");
    target.weekDate = finder.castView(view, R.id.week_date, "field 'weekDate'");
    view = finder.findRequiredView(source, R.id.year_date, "field 'year_date'");
    target.year_date = finder.castView(view, R.id.year_date, "field 'year_date'");
    view = finder.findRequiredView(source, R.id.weather_image, "field 'weatherImage'");
    target.weatherImage = finder.castView(view, R.id.weather_image, "field 'weatherImage'");
    view = finder.findRequiredView(source, R.id.weather_temp, "field 'weatherTemp'");
    target.weatherTemp = finder.castView(view, R.id.weather_temp, "field 'weatherTemp'");
    view = finder.findRequiredView(source, R.id.car_wash_text, "field 'carWashText'");
    target.carWashText = finder.castView(view, R.id.car_wash_text, "field 'carWashText'");
    view = finder.findRequiredView(source, R.id.month_date, "field 'monthDate'");
    target.monthDate = finder.castView(view, R.id.month_date, "field 'monthDate'");
  }

  /**
   * The fields cleared here must stay the same set that inject assigns. Any field added to inject
   * but not to reset keeps its view alive after the holder is reset.
   */
  @Override public void reset(T target) {
    target.limitText = null;
    target.citTab = null;
    target.weatherText = null;
    target.city_change = null;
    target.limitLinear = null;
    target.dayDate = null;
    target.weekDate = null;
    target.year_date = null;
    target.weatherImage = null;
    target.weatherTemp = null;
    target.carWashText = null;
    target.monthDate = null;
  }
}
