/*
 * Serializable bean for a located city: name, city id, province short name and the x and y
 * coordinates. Every field, the coordinates included, is a String, so a caller must parse x and y
 * before computing with them.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * The located city. x and y are the device latitude and longitude, copied in by the app.
 */
public class LocationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String city;
	/**
	 * cityId is text here, while WeatherRequest takes its city code as an int.
	 */
	private String cityId;
	private String provinceShortName;
	private String x;
	private String y;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getProvinceShortName() {
		return provinceShortName;
	}

	public void setProvinceShortName(String provinceShortName) {
		this.provinceShortName = provinceShortName;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}
}
