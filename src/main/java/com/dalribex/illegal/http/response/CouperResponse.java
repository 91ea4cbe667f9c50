/*
 * Adds one CouperData payload to BaseResponse through getData and setData.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class CouperResponse extends BaseResponse {
	private CouperData data;

	public CouperData getData() {
		return data;
	}

	public void setData(CouperData data) {
		this.data = data;
	}

}
