package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Coupon list of a user (getCoupon).
 */
public class CouentRequest extends BaseRequest {

	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
