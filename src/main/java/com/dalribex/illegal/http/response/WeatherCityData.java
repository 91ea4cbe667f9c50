/*
 * Wraps the list of WeatherCity records in a response's data field; the list is stored and
 * returned as given and stays null until set.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class WeatherCityData {
    private List<WeatherCity> cityList;


    public List<WeatherCity> getCityList() {
        return cityList;
    }

    public void setCityList(List<WeatherCity> cityList) {
        this.cityList = cityList;
    }
}
