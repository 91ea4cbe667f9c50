package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

import java.io.File;

/**
 * Driving-licence photo of one car; file is sent as a file part.
 */
public class DrivingRequest extends BaseRequest {

	private String carId;
	private File file;

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
