/*
 * BaseResponse subtype that carries a DataLoginInResponse as data, with no logic beyond storing
 * and returning that reference.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class LoginResponse extends BaseResponse{
    private DataLoginInResponse data;

    public DataLoginInResponse getData() {
        return data;
    }

    public void setData(DataLoginInResponse data) {
        this.data = data;
    }




}
