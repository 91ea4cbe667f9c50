/*
 * Holds a city's identifiers, a pushTime string, an isrotate string and the list of DateRule
 * entries that apply to the city. Every value is kept as received, and the date and flag strings
 * are not parsed.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

public class CityResponse implements Serializable{
	private String cityId;
	private String pushTime;
	private String cityname;
	private String isrotate;
	private List<DateRule> date_rule;
	
	
	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getIsrotate() {
		return isrotate;
	}

	public void setIsrotate(String isrotate) {
		this.isrotate = isrotate;
	}


	public List<DateRule> getDate_rule() {
		return date_rule;
	}

	public void setDate_rule(List<DateRule> date_rule) {
		this.date_rule = date_rule;
	}

	/**
	 * Includes date_rule, which List.toString renders by calling DateRule.toString on each entry.
	 */
	@Override
	public String toString() {
		return "City [  cityId=" + cityId + ", pushTime=" + pushTime + ", cityname=" + cityname + ", isrotate=" + isrotate
				+ ", date_rule=" + date_rule + "]";
	}
	
	
}
