/*
 * Pairs an InsuranceCaseModel with a title string for the insurance list;
 * InsurCompanyOfTypeResponse carries it as its data.
 */
package com.dalribex.illegal.http.response;

public class InsurCompanyOfTypeData {
	private InsuranceCaseModel insuranceCase;
	private String insurListTitle;
	public InsuranceCaseModel getInsuranceCase() {
		return insuranceCase;
	}
	public void setInsuranceCase(InsuranceCaseModel insuranceCase) {
		this.insuranceCase = insuranceCase;
	}
	public String getInsurListTitle() {
		return insurListTitle;
	}
	public void setInsurListTitle(String insurListTitle) {
		this.insurListTitle = insurListTitle;
	}
	
}
