/*
 * Describes one date range for a city. It keeps the begin and end dates, legal holidays and a
 * description as strings, and adds a LimtRule, a diffDay count and a link to another DateRule.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.http.request.LimtRule;

import java.io.Serializable;

public class DateRule implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String dateId;
	private String cityId;
	private String endDate;
	private String beginDate;
	private String legalholidays;
	private String description;
	private LimtRule limit_rule;
	/**
	 * Stored as given; nothing in this class computes it from beginDate or endDate.
	 */
	private int diffDay;
	/**
	 * A reference to another DateRule, so rules can be chained one after another; it is null when
	 * no link has been set.
	 */
	private DateRule nextDate;
	
	
	public DateRule getNextDate() {
		return nextDate;
	}

	public void setNextDate(DateRule nextDate) {
		this.nextDate = nextDate;
	}

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getLegalholidays() {
		return legalholidays;
	}

	public void setLegalholidays(String legalholidays) {
		this.legalholidays = legalholidays;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public LimtRule getLimit_rule() {
		return limit_rule;
	}


	public void setLimit_rule(LimtRule limit_rule) {
		this.limit_rule = limit_rule;
	}

	public int getDiffDay() {
		return diffDay;
	}

	public void setDiffDay(int diffDay) {
		this.diffDay = diffDay;
	}

	/**
	 * Prints limit_rule first and then the string fields. It leaves out diffDay and nextDate, so
	 * printing one rule never walks the chain.
	 */
	@Override
	public String toString() {
		return "DateRule [limit_rule=" + limit_rule + ", dateId=" + dateId + ", cityId=" + cityId + ", endDate="
				+ endDate + ", beginDate=" + beginDate + ", legalholidays=" + legalholidays + ", description="
				+ description + "]";
	}
	

	
	
}
