/*
 * Holds one city's weather reading, with accessors named after each field (underscores included)
 * and no parsing or checks.
 */
package com.dalribex.illegal.http.response;

/**
 * Weather of a city. img is an image path, index_xc the car-wash advice, city_sn the province
 * short name.
 */
public class WaetherItemResponse {

	private String city;
	/**
	 * The only numeric field; it reads 0 when never set.
	 */
	private int cityCode;
	/**
	 * The accessors keep the underscore, as getCity_sn and setCity_sn, so their names match the
	 * field.
	 */
	private String city_sn;
	private String img;
	/**
	 * The temperature is held as text, not as a number, and nothing here converts it.
	 */
	private String temp;
	private String weather;
	private String index_xc;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public String getCity_sn() {
		return city_sn;
	}

	public void setCity_sn(String city_sn) {
		this.city_sn = city_sn;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getIndex_xc() {
		return index_xc;
	}

	public void setIndex_xc(String index_xc) {
		this.index_xc = index_xc;
	}
}
