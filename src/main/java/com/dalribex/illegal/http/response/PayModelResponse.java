/*
 * Response wrapper adding a PayModel payload under data to the common BaseResponse fields.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class PayModelResponse extends BaseResponse {

	private PayModel data;

	public PayModel getData() {
		return data;
	}

	public void setData(PayModel data) {
		this.data = data;
	}
}
