/*
 * Describes one city with codes, hot-list flags and a display level, plus a myModel list of child
 * entries of the same type for building a nested city list. All fields are plain properties
 * without validation.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

public class CityQueryResponse implements Serializable {
	/**
	 * A fixed serialVersionUID for Java serialization of this type and of its nested children.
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
	private int citylevel;//Grade(code)
	private String titil;
	private int code;
	/**
	 * The children of this city; null until setMyModel is called.
	 */
	private List<CityQueryResponse> myModel;
	
	
	/**
	 * Prints only cityID through citylevel, under the label MyCityQuery. It leaves out titil, code
	 * and myModel, so printing a parent never descends into its children.
	 */
	@Override
	public String toString() {
		return "MyCityQuery [cityID=" + cityID + ", cityCode=" + cityCode + ", parentCode=" + parentCode + ", cityName=" + cityName + ", isHot=" + isHot + ", hotOrder=" + hotOrder
				+ ", isShow=" + isShow + ", cityTempName=" + cityTempName + ", citylevel=" + citylevel + "]";
	}
	
	public List<CityQueryResponse> getMyModel() {
		return myModel;
	}

	public void setMyModel(List<CityQueryResponse> myModel) {
		this.myModel = myModel;
	}

	public int getCityID() {
		return cityID;
	}
	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	public int getCityCode() {
		return cityCode;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
	public int getParentCode() {
		return parentCode;
	}
	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getIsHot() {
		return isHot;
	}
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
	public int getHotOrder() {
		return hotOrder;
	}
	public void setHotOrder(int hotOrder) {
		this.hotOrder = hotOrder;
	}
	public int getIsShow() {
		return isShow;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	public String getCityTempName() {
		return cityTempName;
	}
	public void setCityTempName(String cityTempName) {
		this.cityTempName = cityTempName;
	}
	public int getCitylevel() {
		return citylevel;
	}
	public void setCitylevel(int citylevel) {
		this.citylevel = citylevel;
	}

	public String getTitil() {
		return titil;
	}

	public int getCode() {
		return code;
	}

	public void setTitil(String titil) {
		this.titil = titil;
	}

	public void setCode(int code) {
		this.code = code;
	}

	
}
