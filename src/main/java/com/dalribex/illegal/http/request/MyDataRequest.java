/*
 * Wraps a single userId text value in a BaseRequest; it stays null until setUserId is called.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

public class MyDataRequest extends BaseRequest {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
