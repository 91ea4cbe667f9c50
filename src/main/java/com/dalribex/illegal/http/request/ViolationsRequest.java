/*
 * Bundles one car's identity (cid, uid, hphm, car_type, engineno, classno), the cities to search
 * (city_id and queryCity) and paging state (flag and wzId) for a violation query, plus occur_date,
 * registerDate and carSeriesId. Every field is text except wzId. Setters keep values unchanged and
 * unset text stays null, so a caller paging through results can reuse the car fields and change
 * only flag and wzId.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * 违章查询. hphm is the plate, classno the VIN, city_id the quoted city code list. flag "gt" asks for
 * the newest page and "lt" for the page older than the row wzId.
 */
public class ViolationsRequest extends BaseRequest {

	private String cid;
	private String uid;
	private String hphm;
	private String car_type;
	private String engineno;
	private String classno;
	private String city_id;
	private String queryCity;
	/**
	 * flag is free text; this class does not restrict it to the two values the class comment
	 * names.
	 */
	private String flag;
	/**
	 * wzId is an int and starts at 0, so a request built for the newest page still holds 0 here
	 * unless a caller sets a row id.
	 */
	private int wzId;
	private String occur_date;
	private String registerDate;
	private String carSeriesId;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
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

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getQueryCity() {
		return queryCity;
	}

	public void setQueryCity(String queryCity) {
		this.queryCity = queryCity;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getWzId() {
		return wzId;
	}

	public void setWzId(int wzId) {
		this.wzId = wzId;
	}

	public String getOccur_date() {
		return occur_date;
	}

	public void setOccur_date(String occur_date) {
		this.occur_date = occur_date;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}
}
