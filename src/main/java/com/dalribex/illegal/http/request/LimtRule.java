package com.dalribex.illegal.http.request;

import java.io.Serializable;

/**
 * A row of the limtrule table (and the limit_rule of a DateRule): how one date rule restricts plates.
 * even "false" means the restriction goes by weekday: monday..sunday hold the restricted tail digits
 * of that day, comma separated (for example "1,6"), empty or null for no restriction.
 * Otherwise the restriction goes by odd/even dates, and odd tells which.
 */
public class LimtRule implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dateId;
	private String even;
	private String odd;
	private String monday;
	private String tuesday;
	private String wednesday;
	private String thursday;
	private String friday;
	private String saturday;
	private String sunday;

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public String getEven() {
		return even;
	}

	public void setEven(String even) {
		this.even = even;
	}

	public String getOdd() {
		return odd;
	}

	public void setOdd(String odd) {
		this.odd = odd;
	}

	public String getMonday() {
		return monday;
	}

	public void setMonday(String monday) {
		this.monday = monday;
	}

	public String getTuesday() {
		return tuesday;
	}

	public void setTuesday(String tuesday) {
		this.tuesday = tuesday;
	}

	public String getWednesday() {
		return wednesday;
	}

	public void setWednesday(String wednesday) {
		this.wednesday = wednesday;
	}

	public String getThursday() {
		return thursday;
	}

	public void setThursday(String thursday) {
		this.thursday = thursday;
	}

	public String getFriday() {
		return friday;
	}

	public void setFriday(String friday) {
		this.friday = friday;
	}

	public String getSaturday() {
		return saturday;
	}

	public void setSaturday(String saturday) {
		this.saturday = saturday;
	}

	public String getSunday() {
		return sunday;
	}

	public void setSunday(String sunday) {
		this.sunday = sunday;
	}
}
