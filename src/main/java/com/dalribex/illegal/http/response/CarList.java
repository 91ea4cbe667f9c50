/*
 * Wraps a list of UserCarDo that is stored in carList but exposed through accessors named
 * getUserCar and setUserCar.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class CarList {
    private List<UserCarDo> carList;

    public List<UserCarDo> getUserCar() {
        return carList;
    }

    public void setUserCar(List<UserCarDo> carList) {
        this.carList = carList;
    }
}
