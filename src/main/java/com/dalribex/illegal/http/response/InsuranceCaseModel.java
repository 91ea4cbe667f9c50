/*
 * Wraps the list of InsuranceRelationModel entries that make up one insurance case; the list is
 * null until set.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class InsuranceCaseModel {
	private List<InsuranceRelationModel> baoInsuranceRelationList;

	public List<InsuranceRelationModel> getBaoInsuranceRelationList() {
		return baoInsuranceRelationList;
	}

	public void setBaoInsuranceRelationList(List<InsuranceRelationModel> baoInsuranceRelationList) {
		this.baoInsuranceRelationList = baoInsuranceRelationList;
	}
	
}
