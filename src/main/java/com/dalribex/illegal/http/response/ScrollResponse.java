/*
 * BaseResponse subtype whose data is a ScrollItemResponse, so promotions are reached through
 * getData().getPromotion().
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class ScrollResponse extends BaseResponse{

	private ScrollItemResponse data;

	public ScrollItemResponse getData() {
		return data;
	}

	public void setData(ScrollItemResponse data) {
		this.data = data;
	}


	
}
