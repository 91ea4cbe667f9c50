/*
 * Response wrapper adding a HomeData payload under data to the common BaseResponse fields; it is
 * Serializable with serialVersionUID 1.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.io.Serializable;

public class HomeResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private HomeData data;

	public HomeData getData() {
		return data;
	}

	public void setData(HomeData data) {
		this.data = data;
	}
}
