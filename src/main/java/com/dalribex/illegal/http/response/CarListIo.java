/*
 * Wraps a list of UserCar in a field named Data, which is read and written through getData and
 * setData.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class CarListIo {

    private List<UserCar> Data;

    public List<UserCar> getData() {
        return Data;
    }

    public void setData(List<UserCar> data) {
        this.Data = data;
    }
}
