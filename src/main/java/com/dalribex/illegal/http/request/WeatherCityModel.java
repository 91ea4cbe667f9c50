/*
 * Holds one city record and, through myModel, a list of nested records of the same type, so a
 * region can be built as a tree. Every field is a plain property with a getter and setter and no
 * checks. toString prints the full property set, including the nested list.
 */
package com.dalribex.illegal.http.request;

import java.io.Serializable;
import java.util.List;

public class WeatherCityModel implements Serializable {
	/**
	 * A fixed serialVersionUID, so Java deserialization does not reject earlier streams just
	 * because the class was recompiled.
	 */
	private static final long serialVersionUID = 1L;
	private int cityID;
	private int cityCode;
	private int parentCode;
	private String cityName;
	private int isHot;
	private int hotOrder;
	private int isShow;
	private String cityTempName;
	private int citylevel;
	private String titil;
	private int code;
	/**
	 * Child records of the same type. This is null until setMyModel is called, and each child may
	 * carry its own list.
	 */
	private List<WeatherCityModel> myModel;
	
	
	/**
	 * Concatenates every field. The myModel part is rendered by List.toString, which calls this
	 * method on each child, so printing a parent walks the whole nested tree and prints "null"
	 * where a list is unset.
	 */
	@Override
	public String toString() {
		return "WeatherCityModel [cityID=" + cityID + ", cityCode=" + cityCode + ", parentCode=" + parentCode
				+ ", cityName=" + cityName + ", isHot=" + isHot + ", hotOrder=" + hotOrder + ", isShow=" + isShow
				+ ", cityTempName=" + cityTempName + ", citylevel=" + citylevel + ", titil=" + titil + ", code=" + code
				+ ", myModel=" + myModel + "]";
	}
	public int getCityID() {
		return cityID;
	}
	public int getCityCode() {
		return cityCode;
	}
	
	public int getParentCode() {
		return parentCode;
	}
	public String getCityName() {
		return cityName;
	}
	public int getIsHot() {
		return isHot;
	}
	public int getHotOrder() {
		return hotOrder;
	}
	public int getIsShow() {
		return isShow;
	}
	public String getCityTempName() {
		return cityTempName;
	}
	public int getCitylevel() {
		return citylevel;
	}
	public String getTitil() {
		return titil;
	}
	public int getCode() {
		return code;
	}
	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
	public void setHotOrder(int hotOrder) {
		this.hotOrder = hotOrder;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	public void setCityTempName(String cityTempName) {
		this.cityTempName = cityTempName;
	}
	public void setCitylevel(int citylevel) {
		this.citylevel = citylevel;
	}
	public void setTitil(String titil) {
		this.titil = titil;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public List<WeatherCityModel> getMyModel() {
		return myModel;
	}
	public void setMyModel(List<WeatherCityModel> myModel) {
		this.myModel = myModel;
	}
}
