/*
 * Gathers the text fields describing one car, plus two int ids and an insurance date, into one
 * BaseRequest body. Every field is a private value with a plain getter and setter, and the setters
 * store their arguments unchanged. No field depends on another, so callers may fill them in any
 * order. String fields stay null until set, while the two int fields start at 0.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Car data sent to saveOrUpdateCar and saveOrUpdateInsurance.
 * cid is the server id of the car (as text), carId the plate number; id and insuranceId are used
 * by saveOrUpdateInsurance only.
 */
public class CarInfoRequest extends BaseRequest {

	private String cid;
	private String userId;
	private String carId;
	private String illegalArea;
	private String querycity;
	private String engineNo;
	private String vinNo;
	private String carType;
	private String carSeriesId;
	private String registerDate;
	/**
	 * Because id is an int rather than text, it cannot be left unset: a request built without
	 * setId still holds id 0, even when the caller fills only the car fields.
	 */
	private int id;
	/**
	 * Likewise insuranceId reads 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int insuranceId;
	private String insuranceDate;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getIllegalArea() {
		return illegalArea;
	}

	public void setIllegalArea(String illegalArea) {
		this.illegalArea = illegalArea;
	}

	public String getQuerycity() {
		return querycity;
	}

	public void setQuerycity(String querycity) {
		this.querycity = querycity;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getInsuranceId() {
		return insuranceId;
	}

	public void setInsuranceId(int insuranceId) {
		this.insuranceId = insuranceId;
	}

	public String getInsuranceDate() {
		return insuranceDate;
	}

	public void setInsuranceDate(String insuranceDate) {
		this.insuranceDate = insuranceDate;
	}
}
