/*
 * Adds one InsurCompanyOfTypeData payload to BaseResponse through getData and setData.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class InsurCompanyOfTypeResponse extends BaseResponse {
	private InsurCompanyOfTypeData data;
	public InsurCompanyOfTypeData getData() {
		return data;
	}
	public void setData(InsurCompanyOfTypeData data) {
		this.data = data;
	}
	
	
}
