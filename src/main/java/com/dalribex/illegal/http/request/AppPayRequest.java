/*
 * Carries the order, type and two coupon values of a pay-page request as plain text fields on top
 * of BaseRequest. Each setter stores its argument as given and each getter hands it back, with no
 * checks or defaults, so an unset field stays null.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * 微信支付下单请求 (getOrderPayPageInfo). The coupon ids may be the text "null" when no coupon is chosen.
 */
public class AppPayRequest extends BaseRequest {

	private String orderId;
	private String type;
	private String couponId;
	private String couponUserId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponUserId() {
		return couponUserId;
	}

	public void setCouponUserId(String couponUserId) {
		this.couponUserId = couponUserId;
	}
}
