/*
 * BaseResponse subtype with a MessData payload and a fixed serialVersionUID;
 * getData().getConsultList() reaches the consult list.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.io.Serializable;

public class MessReponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private MessData data;

	public MessData getData() {
		return data;
	}

	public void setData(MessData data) {
		this.data = data;
	}

}
