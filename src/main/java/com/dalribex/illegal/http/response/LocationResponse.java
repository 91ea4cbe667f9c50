/*
 * Combines BaseResponse with a LocationDate payload, so the item is read through
 * getData().getLocation().
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class LocationResponse extends BaseResponse{
	private LocationDate data;

	public LocationDate getData() {
		return data;
	}

	public void setData(LocationDate data) {
		this.data = data;
	}


}
