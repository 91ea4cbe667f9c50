package com.dalribex.illegal.http.request;

/**
 * One day of the limit grid: its label and the restricted tail numbers.
 */
public class LimitItem {

	private String day;
	private String limitNum;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}
}
