/*
 * BaseResponse subtype whose data field carries a CarList, which is null until setData is called.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class LoginDo extends BaseResponse{
	private CarList data;

	public CarList getData() {
		return data;
	}

	public void setData(CarList data) {
		this.data = data;
	}
	
	
}
