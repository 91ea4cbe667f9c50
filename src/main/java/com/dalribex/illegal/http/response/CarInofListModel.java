/*
 * Keeps two separate lists of CarInfoModel, carList and userCar, each with its own getter and
 * setter; both stay null until set, and nothing links the two.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class CarInofListModel {
	private List<CarInfoModel> carList;
	private List<CarInfoModel> userCar;
	public List<CarInfoModel> getCarList() {
		return carList;
	}
	public void setCarList(List<CarInfoModel> carList) {
		this.carList = carList;
	}
	public List<CarInfoModel> getUserCar() {
		return userCar;
	}
	public void setUserCar(List<CarInfoModel> userCar) {
		this.userCar = userCar;
	}
	
	
	
}
