/*
 * Extends BaseResponse with a list of InsurancesResponse entries. The setter stores the caller's
 * list itself, so later edits to that list show through the getter.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.util.List;

public class InsurancesListResponse extends BaseResponse {

	private List<InsurancesResponse> insurancesList;

	public List<InsurancesResponse> getInsurancesList() {
		return insurancesList;
	}

	public void setInsurancesList(List<InsurancesResponse> insurancesList) {
		this.insurancesList = insurancesList;
	}
}
