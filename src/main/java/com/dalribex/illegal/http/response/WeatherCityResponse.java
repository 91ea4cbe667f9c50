/*
 * Adds a typed WeatherCityData payload to the common BaseResponse fields, so a decoded response
 * reaches its cities through getData().getCityList().
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class WeatherCityResponse extends BaseResponse{
    private WeatherCityData data;

    public WeatherCityData getData() {
        return data;
    }

    public void setData(WeatherCityData data) {
        this.data = data;
    }
}
