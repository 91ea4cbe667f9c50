/*
 * Describes one province or city entry: codes kept as strings, a display order, flags for search,
 * insurance and hot status, three more string fields, and a nested list of the same type. Setters
 * store values as given, and toString prints a fixed subset of the fields.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class ProvinceModel {
	private int id;
	/**
	 * cityCode and parentCode are Strings here, unlike the int codes in MyCityQuery, so compare
	 * them with equals rather than ==.
	 */
	private String cityCode;
	private String parentCode;
	private String cityName;
	private String provinceShortName;
	private String carHead;
	/**
	 * showOrder is text, so sorting on it is lexical: "10" sorts before "9" unless callers parse
	 * it to a number.
	 */
	private String showOrder;
	/**
	 * canSearch, canInsure and isHot are ints, and no code here limits them to particular values.
	 */
	private int canSearch;
	private int canInsure;
	private int isHot;
	private String engineno;
	private String classno;
	private String registno;
	private int hotOrder;
	private String titil;
	private int code;

	private String sn;

	/**
	 * Child entries of the same type. The setter keeps the caller's list, so a list shared between
	 * holders changes for each of them.
	 */
	private List<ProvinceModel> myModel;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceShortName() {
		return provinceShortName;
	}

	public void setProvinceShortName(String provinceShortName) {
		this.provinceShortName = provinceShortName;
	}

	public String getCarHead() {
		return carHead;
	}

	public void setCarHead(String carHead) {
		this.carHead = carHead;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}

	public int getCanSearch() {
		return canSearch;
	}

	public void setCanSearch(int canSearch) {
		this.canSearch = canSearch;
	}

	public int getCanInsure() {
		return canInsure;
	}

	public void setCanInsure(int canInsure) {
		this.canInsure = canInsure;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getRegistno() {
		return registno;
	}

	public void setRegistno(String registno) {
		this.registno = registno;
	}

	public int getHotOrder() {
		return hotOrder;
	}

	public void setHotOrder(int hotOrder) {
		this.hotOrder = hotOrder;
	}

	public String getTitil() {
		return titil;
	}

	public void setTitil(String titil) {
		this.titil = titil;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<ProvinceModel> getMyModel() {
		return myModel;
	}

	public void setMyModel(List<ProvinceModel> myModel) {
		this.myModel = myModel;
	}

	@Override
	public String toString() {
		// Starts with the label ProvinceResponse and stops at registno, so hotOrder, titil, code,
		// sn and myModel never appear, and null strings print as null.
		return "ProvinceResponse [id=" + id + ", cityCode=" + cityCode
				+ ", parentCode=" + parentCode + ", cityName=" + cityName
				+ ", provinceShortName=" + provinceShortName + ", carHead="
				+ carHead + ", showOrder=" + showOrder + ", canSearch="
				+ canSearch + ", canInsure=" + canInsure + ", isHot=" + isHot
				+ ", engineno=" + engineno + ", classno=" + classno
				+ ", registno=" + registno + "]";
	}

}
