package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Index list type: "9" home buttons, "A" banners, "C" service grid.
 */
public class RequestType extends BaseRequest {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
