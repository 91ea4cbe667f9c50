/*
 * BaseResponse subtype that returns an UploadCertificateModel through getData, which is null until
 * setData stores a reference.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class UploadCertificateResponse extends BaseResponse{
    private UploadCertificateModel data;

    public UploadCertificateModel getData() {
        return data;
    }

    public void setData(UploadCertificateModel data) {
        this.data = data;
    }
}
