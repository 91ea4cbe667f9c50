/*
 * Describes one insurance item entry. It has a numeric id, item id and type; string value, sn,
 * isupdate and state fields; a linked InsuranceTypeModel; and an ischeck selection flag.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

public class InsuranceRelationModel implements Serializable{
	/**
	 * A fixed serialVersionUID for Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int itemId;
	private int type;
	private String insuranceItemValue;
	private String sn;
	private String isupdate;
	private String state;
	private InsuranceTypeModel baoInsuranceType;
	/**
	 * A primitive boolean, so it is false until setIscheck(true) is called; following the
	 * is-prefix pattern, its getter is named isIscheck.
	 */
	private boolean ischeck;
	public int getId() {
		return id;
	}
	public int getItemId() {
		return itemId;
	}
	public int getType() {
		return type;
	}
	public String getInsuranceItemValue() {
		return insuranceItemValue;
	}
	public String getSn() {
		return sn;
	}
	public String getIsupdate() {
		return isupdate;
	}
	public String getState() {
		return state;
	}
	public InsuranceTypeModel getBaoInsuranceType() {
		return baoInsuranceType;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setInsuranceItemValue(String insuranceItemValue) {
		this.insuranceItemValue = insuranceItemValue;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setBaoInsuranceType(InsuranceTypeModel baoInsuranceType) {
		this.baoInsuranceType = baoInsuranceType;
	}
	public boolean isIscheck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	
	
}
