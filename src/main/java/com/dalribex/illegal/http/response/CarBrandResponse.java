/*
 * Extends BaseResponse with a list of CarBrandGroup entries as its data; the list is null until
 * setData is called.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.util.List;

/**
 * 汽车品牌分组
 *
 */
public class CarBrandResponse extends BaseResponse {
	
	private List<CarBrandGroup> data;

	public List<CarBrandGroup> getData() {
		return data;
	}

	public void setData(List<CarBrandGroup> data) {
		this.data = data;
	}

}
