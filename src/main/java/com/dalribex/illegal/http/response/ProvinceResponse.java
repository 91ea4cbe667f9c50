/*
 * BaseResponse subtype that holds a list of ProvinceModel under citys rather than under a data
 * field, behind plain accessors.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.util.List;

public class ProvinceResponse extends BaseResponse{
	private List<ProvinceModel> citys;

	public List<ProvinceModel> getCitys() {
		return citys;
	}

	public void setCitys(List<ProvinceModel> citys) {
		this.citys = citys;
	}
	
}
