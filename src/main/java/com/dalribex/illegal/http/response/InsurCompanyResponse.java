/*
 * Extends BaseResponse with one InsurCompanyListModel payload, which is null until setData is
 * called.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

/**
 * InsurCompany合集
 *
 */
public class InsurCompanyResponse extends BaseResponse {
	private InsurCompanyListModel data;

	public InsurCompanyListModel getData() {
		return data;
	}

	public void setData(InsurCompanyListModel data) {
		this.data = data;
	}
	
}
