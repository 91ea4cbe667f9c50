package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * News page: id is the cursor ("0" for none); flag "gt" asks for the newest page, "lt" for older items.
 */
public class MessRequest extends BaseRequest {

	private String type;
	private String id;
	private String flag;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
