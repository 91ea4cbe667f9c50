/*
 * Request bean carrying a product code and a product version, both strings, on top of whatever
 * common fields BaseRequest adds; the accessors only store and return them.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

public class VserionUpdateRequest extends BaseRequest {

	private String prodVersion;
	private String prodCode;

	public String getProdVersion() {
		return prodVersion;
	}

	public void setProdVersion(String prodVersion) {
		this.prodVersion = prodVersion;
	}

	public String getProdCode() {
		return prodCode;
	}

	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}
}
