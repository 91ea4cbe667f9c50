/*
 * Response type whose data member carries one city's weather as a WaetherItemResponse.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class WaetherResponse extends BaseResponse {

	private WaetherItemResponse data;

	public WaetherItemResponse getData() {
		return data;
	}

	public void setData(WaetherItemResponse data) {
		this.data = data;
	}
}
