package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Shared by getMyCouponList, getCouponListAndActivateByCode and getLowestPrice. code is the
 * activation code, set only for activation.
 */
public class CouponListRequest extends BaseRequest {

	private String orderId;
	private String userId;
	private String code;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
