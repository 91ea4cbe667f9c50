/*
 * BaseResponse subtype that carries a CarInofListModel in data, which is null until setData
 * assigns it.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class ObtainCarInfoResponse extends BaseResponse{

	private CarInofListModel data;

	public CarInofListModel getData() {
		return data;
	}

	public void setData(CarInofListModel data) {
		this.data = data;
	}


}
