/*
 * Wraps a single LocationItem under location, behind a plain getter and setter.
 */
package com.dalribex.illegal.http.response;

public class LocationDate {
	private LocationItem location;

	public LocationItem getLocation() {
		return location;
	}

	public void setLocation(LocationItem location) {
		this.location = location;
	}
	
}
