/*
 * BaseResponse subtype whose data holds the MainPageModel, so page settings are read through
 * getData().
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class MainPageResponse extends BaseResponse {

	private MainPageModel data;

	public MainPageModel getData() {
		return data;
	}

	public void setData(MainPageModel data) {
		this.data = data;
	}

}
