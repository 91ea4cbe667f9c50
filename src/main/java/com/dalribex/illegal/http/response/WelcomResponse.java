/*
 * BaseResponse with a WelcomData payload, made Serializable so a whole instance can travel as an
 * Intent extra; AdvertisementActivity reads it back under the key "welcomchs".
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.io.Serializable;

public class WelcomResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -4704900215423954410L;
    private WelcomData data;

    public WelcomData getData() {
        return data;
    }

    public void setData(WelcomData data) {
        this.data = data;
    }
}
