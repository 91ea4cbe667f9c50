/*
 * Response type whose data member carries a car's violation summary as a ViolationsItem.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class ViolationsResponse extends BaseResponse {

	private ViolationsItem data;

	public ViolationsItem getData() {
		return data;
	}

	public void setData(ViolationsItem data) {
		this.data = data;
	}
}
