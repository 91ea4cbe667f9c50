/*
 * Holds the moblie, code and password values as plain text. The password is kept exactly as set,
 * with no hashing or encoding here, and each field stays null until its setter runs.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * 重置密码
 */
public class ForgmentRequest extends BaseRequest {

	private String moblie;
	private String code;
	private String password;

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
