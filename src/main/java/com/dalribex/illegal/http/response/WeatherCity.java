/*
 * Plain data holder for one city record: every field is a String with a getter and setter, and
 * nothing is parsed or checked. WeatherCityData holds a list of these records.
 */
package com.dalribex.illegal.http.response;

public class WeatherCity {
    private String cityID;
    private String cityCode;
    /**
     * The same column names appear in CityActivity's queries on its weathercitys table, where
     * child rows are picked by matching parentCode to a parent's cityCode.
     */
    private String parentCode;
    private String cityTempName;
    private String cityName;
    /**
     * Kept as text; CityActivity shows rows whose citylevel is "0" as its first list.
     */
    private String citylevel;
    /**
     * CityActivity's first child query keeps only rows with isShow = 1.
     */
    private String isShow;
    private String hotOrder;
    private String isHot;

    public String getCityID() {
        return cityID;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCitylevel() {
        return citylevel;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getHotOrder() {
        return hotOrder;
    }

    public String getCityTempName() {
        return cityTempName;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCitylevel(String citylevel) {
        this.citylevel = citylevel;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setHotOrder(String hotOrder) {
        this.hotOrder = hotOrder;
    }

    public void setCityTempName(String cityTempName) {
        this.cityTempName = cityTempName;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }
}
