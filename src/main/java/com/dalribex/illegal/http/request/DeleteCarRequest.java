package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Deletes the car whose server id is carId.
 */
public class DeleteCarRequest extends BaseRequest {

	private int carId;

	public DeleteCarRequest(int carId) {
		this.carId = carId;
	}

	public int getCarId() {
		return carId;
	}
}
