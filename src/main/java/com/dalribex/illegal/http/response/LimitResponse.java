/*
 * Holds the list of LimitCity entries, which is null until setData stores one, and does not extend
 * BaseResponse.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

/**
 * @Description: 限行日期
 */
public class LimitResponse {
    private List<LimitCity> data;

    public List<LimitCity> getData() {
        return data;
    }

    public void setData(List<LimitCity> data) {
        this.data = data;
    }

}
