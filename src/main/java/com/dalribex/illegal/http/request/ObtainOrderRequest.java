/*
 * Holds a userId with two int selectors, orderId and pageNo. Both ints start at 0, so leaving one
 * unset is the same as setting it to 0, which is the value the class comment uses to tell list
 * mode from single-order mode.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Order list (orderId 0, pageNo from 1) or one order (orderId set, pageNo 0).
 */
public class ObtainOrderRequest extends BaseRequest {

	private String userId;
	private int orderId;
	private int pageNo;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}
