/*
 * BaseResponse subtype that holds one LowesPriceItem in data, read and written only through plain
 * accessors.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class LowestPriceResponse extends BaseResponse{
	private LowesPriceItem data;

	public LowesPriceItem getData() {
		return data;
	}

	public void setData(LowesPriceItem data) {
		this.data = data;
	}
	
}
