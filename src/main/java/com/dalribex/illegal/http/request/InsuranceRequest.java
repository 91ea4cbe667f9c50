package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Renewal reminder lookup (findXubaoWebView) for the user UId.
 */
public class InsuranceRequest extends BaseRequest {

	private String UId;

	public String getUId() {
		return UId;
	}

	public void setUId(String UId) {
		this.UId = UId;
	}
}
