/*
 * Holds userId, moblie and code as text on top of BaseRequest; each starts null and takes whatever
 * its setter is given, with no checking or trimming.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * 绑定手机号
 */
public class BindingRequest extends BaseRequest {

	private String userId;
	private String moblie;
	private String code;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
