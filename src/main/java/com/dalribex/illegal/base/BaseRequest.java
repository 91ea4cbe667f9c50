package com.dalribex.illegal.base;

/**
 * Base of every request model. Holds only the device token, which APIClient stamps on each request
 * before posting it; subclasses supply their own fields. Field names are the form field names.
 */
public class BaseRequest {

	private String deviceToken;

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
