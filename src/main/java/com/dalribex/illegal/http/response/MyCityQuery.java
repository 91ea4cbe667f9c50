/*
 * Models one city entry: codes, name, hot-city ranking and display flags, plus titil, code and a
 * nested list of the same type that lets one instance hold child entries. All values are plain
 * fields with getters and setters and no validation, so ints default to 0 and strings to null.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

public class MyCityQuery implements Serializable{

	private static final long serialVersionUID = 1L;
	private int cityID;//主键
	private int cityCode;//城市编码
	private int parentCode;//父级编码
	private String cityName;//城市名称
	private int isHot;//是否热门城市
	private int hotOrder;//热门排序
	private int isShow;//是否在查询页面展示
	private String cityTempName;//临时城市name
	private int citylevel;//等级
	
	/**
	 * titil and code sit apart from the city fields, and toString leaves them out, as it leaves
	 * out myModel.
	 */
	private String titil;
	private int code;
	

    /**
     * A list of the same type, so instances can nest to any depth. The setter keeps the caller's
     * list reference, and toString does not descend into it, so printed output stays flat.
     */
    private List<MyCityQuery> myModel;
    
    
	
	@Override
	public String toString() {
		// Prints only the nine city fields. For example, a fresh instance gives "MyCityQuery
		// [cityID=0, cityCode=0, parentCode=0, cityName=null, isHot=0, hotOrder=0, isShow=0,
		// cityTempName=null, citylevel=0]".
		return "MyCityQuery [cityID=" + cityID + ", cityCode=" + cityCode
				+ ", parentCode=" + parentCode + ", cityName=" + cityName
				+ ", isHot=" + isHot + ", hotOrder=" + hotOrder + ", isShow="
				+ isShow + ", cityTempName=" + cityTempName + ", citylevel="
				+ citylevel + "]";
	}
	
	
	public List<MyCityQuery> getMyModel() {
		return myModel;
	}


	public void setMyModel(List<MyCityQuery> myModel) {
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
