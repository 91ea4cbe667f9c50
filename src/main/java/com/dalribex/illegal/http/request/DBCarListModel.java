/*
 * Mirrors one stored car row as a Serializable bean: plate, engine and VIN numbers, the city
 * lists, dates, audit state, violation totals and a few extra text fields, each with a getter and
 * setter that store and return values unchanged. Nothing is derived or validated here; callers
 * copy values in and out one field at a time. Int fields start at 0 and text fields at null, so a
 * freshly built instance already reads as a never-synced, uncertified car with no violations.
 */
package com.dalribex.illegal.http.request;

import java.io.Serializable;

/**
 * A row of the local Car_list table; the field names are the column names.
 * CarSysID is the local row id and CarID the server id of the car (0 when never synced).
 * breakrule_city holds the quoted city codes ('110100','120100'), querycity the city names.
 * auditFlag: 0 not certified, 1 in audit, 2 certified, 3 failed.
 */
public class DBCarListModel implements Serializable {

	/**
	 * Java serialization compares this value when reading; a stream written with a different value
	 * is rejected with InvalidClassException, so change it only when older serialized cars must
	 * stop loading.
	 */
	private static final long serialVersionUID = 1L;

	private int CarSysID;
	private String car_number;
	/**
	 * CarID is an int, so a car built without setCarID reads 0, the same value the class comment
	 * gives for a car never synced.
	 */
	private int CarID;
	private String carSeriesId;
	/**
	 * The brand logo path of the car type (AddCarActivity stores the logo here).
	 */
	private String cartype;
	private String logo;
	private String engine_number;
	private String vin_number;
	private String breakrule_city;
	private String querycity;
	private String registdate;
	private String buyDate;
	/**
	 * insuranceID is also an int and reads 0 until set; nothing here keeps it in step with CarID
	 * or buyDate.
	 */
	private int insuranceID;
	private String userid;
	/**
	 * auditFlag defaults to 0, the not-certified state, and the setter accepts any int, so values
	 * outside 0 to 3 pass through unchecked.
	 */
	private int auditFlag;
	private String auditRemarks;
	private String certifyImgUrl;
	/**
	 * The three violation totals are plain ints kept by callers; this class never recomputes them
	 * from other fields, and they start at 0.
	 */
	private int illegalCount;
	private int totalScore;
	private int totalMoney;
	/**
	 * brand_no, certifyStatus, compect, createtime and brandcode are read when the cars are uploaded
	 * after login; nothing in the app sets them.
	 */
	private String brand_no;
	private String certifyStatus;
	private String compect;
	private String createtime;
	private String brandcode;

	public int getCarSysID() {
		return CarSysID;
	}

	public void setCarSysID(int CarSysID) {
		this.CarSysID = CarSysID;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public int getCarID() {
		return CarID;
	}

	public void setCarID(int CarID) {
		this.CarID = CarID;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getEngine_number() {
		return engine_number;
	}

	public void setEngine_number(String engine_number) {
		this.engine_number = engine_number;
	}

	public String getVin_number() {
		return vin_number;
	}

	public void setVin_number(String vin_number) {
		this.vin_number = vin_number;
	}

	public String getBreakrule_city() {
		return breakrule_city;
	}

	public void setBreakrule_city(String breakrule_city) {
		this.breakrule_city = breakrule_city;
	}

	public String getQuerycity() {
		return querycity;
	}

	public void setQuerycity(String querycity) {
		this.querycity = querycity;
	}

	public String getRegistdate() {
		return registdate;
	}

	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public int getInsuranceID() {
		return insuranceID;
	}

	public void setInsuranceID(int insuranceID) {
		this.insuranceID = insuranceID;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(int auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getAuditRemarks() {
		return auditRemarks;
	}

	public void setAuditRemarks(String auditRemarks) {
		this.auditRemarks = auditRemarks;
	}

	public String getCertifyImgUrl() {
		return certifyImgUrl;
	}

	public void setCertifyImgUrl(String certifyImgUrl) {
		this.certifyImgUrl = certifyImgUrl;
	}

	public int getIllegalCount() {
		return illegalCount;
	}

	public void setIllegalCount(int illegalCount) {
		this.illegalCount = illegalCount;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public int getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getBrand_no() {
		return brand_no;
	}

	public void setBrand_no(String brand_no) {
		this.brand_no = brand_no;
	}

	public String getCertifyStatus() {
		return certifyStatus;
	}

	public void setCertifyStatus(String certifyStatus) {
		this.certifyStatus = certifyStatus;
	}

	public String getCompect() {
		return compect;
	}

	public void setCompect(String compect) {
		this.compect = compect;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Spelt getBrandecode by its callers.
	 */
	public String getBrandecode() {
		// Returns the brandcode field that setBrandcode writes, so the two accessors share one
		// field despite their different names.
		return brandcode;
	}

	public void setBrandcode(String brandcode) {
		this.brandcode = brandcode;
	}
}
