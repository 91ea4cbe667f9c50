/*
 * Bean for one of the user's cars as read from a car list, with the same fields as CarInfoModel
 * except that fenSum, moneySum and wzCount are ints. Because those totals are primitives, a
 * missing value reads as 0 instead of null, and the text-to-number step happens when the answer is
 * read, not in the callers. There is no logic; the accessors only store and return.
 */
package com.dalribex.illegal.http.response;

/**
 * One car of the user as returned by findCarList when read through LoginDo/CarList.
 */
public class UserCarDo {

	private int id;
	private String userId;
	private String carNo;
	private String engineNo;
	private String vinNo;
	private String carType;
	private String illegalArea;
	private String insuranceDate;
	private String licenseImage;
	/**
	 * auditFlag is an int with no declared range; an absent value reads as 0.
	 */
	private int auditFlag;
	/**
	 * The totals arrive ready to add: for example, values 6, 200 and 3 sum across cars exactly
	 * while they stay within int range, about 2.1 billion.
	 */
	private int fenSum;
	private int moneySum;
	private int wzCount;
	private String registerDate;
	/**
	 * insurCompId is numeric while carSeriesId below is text, the same split as in CarInfoModel.
	 */
	private int insurCompId;
	private String carSeriesId;
	private String brandLogo;
	private String auditRemarks;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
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

	public String getIllegalArea() {
		return illegalArea;
	}

	public void setIllegalArea(String illegalArea) {
		this.illegalArea = illegalArea;
	}

	public String getInsuranceDate() {
		return insuranceDate;
	}

	public void setInsuranceDate(String insuranceDate) {
		this.insuranceDate = insuranceDate;
	}

	public String getLicenseImage() {
		return licenseImage;
	}

	public void setLicenseImage(String licenseImage) {
		this.licenseImage = licenseImage;
	}

	public int getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(int auditFlag) {
		this.auditFlag = auditFlag;
	}

	public int getFenSum() {
		return fenSum;
	}

	public void setFenSum(int fenSum) {
		this.fenSum = fenSum;
	}

	public int getMoneySum() {
		return moneySum;
	}

	public void setMoneySum(int moneySum) {
		this.moneySum = moneySum;
	}

	public int getWzCount() {
		return wzCount;
	}

	public void setWzCount(int wzCount) {
		this.wzCount = wzCount;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public int getInsurCompId() {
		return insurCompId;
	}

	public void setInsurCompId(int insurCompId) {
		this.insurCompId = insurCompId;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public String getAuditRemarks() {
		return auditRemarks;
	}

	public void setAuditRemarks(String auditRemarks) {
		this.auditRemarks = auditRemarks;
	}
}
