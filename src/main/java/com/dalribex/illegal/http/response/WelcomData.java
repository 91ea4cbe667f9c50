/*
 * Serializable payload of two URL strings, carried inside WelcomResponse through an Intent extra.
 * AdvertisementActivity splits StartupUrl on commas and reads its third part as the page URL and
 * its fourth part as the title.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

public class WelcomData implements Serializable {

    private static final long serialVersionUID = 1329173946856864629L;
    private String ServerUrl;
    private String StartupUrl;

    public String getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        ServerUrl = serverUrl;
    }

    public String getStartupUrl() {
        return StartupUrl;
    }

    public void setStartupUrl(String startupUrl) {
        StartupUrl = startupUrl;
    }

}
