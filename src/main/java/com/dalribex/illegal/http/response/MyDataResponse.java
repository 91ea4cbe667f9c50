/*
 * BaseResponse subtype with a UserDataResponse payload in data and a fixed serialVersionUID of 1L
 * for Java serialization.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.io.Serializable;

public class MyDataResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private UserDataResponse data;

	public UserDataResponse getData() {
		return data;
	}

	public void setData(UserDataResponse data) {
		this.data = data;
	}
}
