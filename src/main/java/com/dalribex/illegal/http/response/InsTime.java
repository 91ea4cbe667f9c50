/*
 * Serializable pair of a plate number and the days remaining, with day kept as text, so it must be
 * parsed before any arithmetic.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * Renewal reminder: the car and the days left.
 */
public class InsTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private String carNo;
	private String day;

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
