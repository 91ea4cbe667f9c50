/*
 * Upload bean for one car whose field names, including mixed forms like brand_no, CarSysID and
 * car_number, must stay as they are because they become the JSON keys. It holds identity numbers,
 * image links, dates, insurance, series, audit and city fields with plain accessors and no logic.
 * The numeric ids insuranceID, CarSysID and CarID and the auditFlag are primitives, so unset ones
 * are sent as 0, while unset strings stay null.
 */
package com.dalribex.illegal.http.response;

/**
 * One local car as uploaded after login, inside CarListIo (Gson turns it into JSON, so the field
 * names are the JSON keys). Filled from a DBCarListModel: logourl is its logo, insuracetype its carSeriesId.
 */
public class UserCar {

	/**
	 * logourl holds the logo link; renaming this field renames its JSON key as well, so it must
	 * change together with the receiving side.
	 */
	private String logourl;
	private String userid;
	private int insuranceID;
	private String certifyImgUrl;
	/**
	 * brand_no and brandcode are two separate keys; filling one does not fill the other.
	 */
	private String brand_no;
	private String insuracetype;
	/**
	 * CarSysID and CarID start with a capital letter; their accessors follow bean style, but the
	 * JSON key follows the field name exactly, for example "CarID".
	 */
	private int CarSysID;
	private String cartype;
	private String buyDate;
	/**
	 * certifyStatus is text while auditFlag below is an int; both are separate keys and neither is
	 * derived from the other.
	 */
	private String certifyStatus;
	/**
	 * registdate, buyDate and createtime are plain strings; no date format is enforced here.
	 */
	private String registdate;
	private String compect;
	private String breakrule_city;
	private String auditRemarks;
	private String engine_number;
	private String vin_number;
	private int CarID;
	private String brandcode;
	private String createtime;
	/**
	 * carSeriesId is a separate key from insuracetype, even when both hold the same value.
	 */
	private String carSeriesId;
	/**
	 * auditFlag defaults to 0 when not set, and that 0 is then sent as a real value.
	 */
	private int auditFlag;
	private String car_number;

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getInsuranceID() {
		return insuranceID;
	}

	public void setInsuranceID(int insuranceID) {
		this.insuranceID = insuranceID;
	}

	public String getCertifyImgUrl() {
		return certifyImgUrl;
	}

	public void setCertifyImgUrl(String certifyImgUrl) {
		this.certifyImgUrl = certifyImgUrl;
	}

	public String getBrand_no() {
		return brand_no;
	}

	public void setBrand_no(String brand_no) {
		this.brand_no = brand_no;
	}

	public String getInsuracetype() {
		return insuracetype;
	}

	public void setInsuracetype(String insuracetype) {
		this.insuracetype = insuracetype;
	}

	public int getCarSysID() {
		return CarSysID;
	}

	public void setCarSysID(int CarSysID) {
		this.CarSysID = CarSysID;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public String getCertifyStatus() {
		return certifyStatus;
	}

	public void setCertifyStatus(String certifyStatus) {
		this.certifyStatus = certifyStatus;
	}

	public String getRegistdate() {
		return registdate;
	}

	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}

	public String getCompect() {
		return compect;
	}

	public void setCompect(String compect) {
		this.compect = compect;
	}

	public String getBreakrule_city() {
		return breakrule_city;
	}

	public void setBreakrule_city(String breakrule_city) {
		this.breakrule_city = breakrule_city;
	}

	public String getAuditRemarks() {
		return auditRemarks;
	}

	public void setAuditRemarks(String auditRemarks) {
		this.auditRemarks = auditRemarks;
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

	public int getCarID() {
		return CarID;
	}

	public void setCarID(int CarID) {
		this.CarID = CarID;
	}

	public String getBrandcode() {
		return brandcode;
	}

	public void setBrandcode(String brandcode) {
		this.brandcode = brandcode;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public int getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(int auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
}
