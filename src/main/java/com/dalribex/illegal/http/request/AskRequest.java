package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Uploads the local cars after login. carList is the JSON text of a CarListIo.
 */
public class AskRequest extends BaseRequest {

	private String userId;
	private String carList;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCarList() {
		return carList;
	}

	public void setCarList(String carList) {
		this.carList = carList;
	}
}
