/*
 * Request bean naming a city both by numeric code and by name; the two are independent, and an
 * unset cityCode stays 0 because it is a primitive int.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

public class WeatherRequest extends BaseRequest {

	private int cityCode;
	private String cityName;

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
