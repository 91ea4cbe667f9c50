/*
 * Pairs BaseResponse with one InsData payload, which getData returns as null until setData stores
 * it.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.io.Serializable;

public class InsurancedResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1320149721239567488L;
	private InsData data;

	public InsData getData() {
		return data;
	}

	public void setData(InsData data) {
		this.data = data;
	}
	
}
