/*
 * Wraps one WXPayResponse as payInfo behind a plain getter and setter.
 */
package com.dalribex.illegal.http.response;

public class PayModel {
	private WXPayResponse payInfo;

	public WXPayResponse getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(WXPayResponse payInfo) {
		this.payInfo = payInfo;
	}

}
