/*
 * Adds one APKData payload to BaseResponse, read and written through getData and setData.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class APKModelResponse extends BaseResponse {
	private APKData data;

	public APKData getData() {
		return data;
	}

	public void setData(APKData data) {
		this.data = data;
	}
	
	
}
