/*
 * Describes one city's restriction data: ids, names and push time as strings, plus a list of
 * DateRule entries, all set and read through plain accessors.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

/**
 * 限行cityDo
 *
 */
public class LimitCity {

    private String cityId;
    private String pushTime;
    private String cityname;
    private String isrotate;
    /**
     * Null until set. toString joins it in directly, so an unset list shows as null and a set one
     * shows the list's own toString output.
     */
    private List<DateRule> date_rule;

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getIsrotate() {
        return isrotate;
    }

    public void setIsrotate(String isrotate) {
        this.isrotate = isrotate;
    }

    public List<DateRule> getDate_rule() {
        return date_rule;
    }

    public void setDate_rule(List<DateRule> date_rule) {
        this.date_rule = date_rule;
    }

    @Override
    public String toString() {
        // Lists all five fields in declaration order, and null fields appear as the text null. For
        // example, a fresh instance yields "City [  cityId=null, pushTime=null, cityname=null,
        // isrotate=null, date_rule=null]".
        return "City [  cityId=" + cityId +
                ", pushTime=" + pushTime +
                ", cityname=" + cityname +
                ", isrotate=" + isrotate +
                ", date_rule=" + date_rule + "]";
    }

}
