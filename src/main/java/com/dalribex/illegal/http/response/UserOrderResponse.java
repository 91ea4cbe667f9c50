/*
 * Response type whose data member carries the user-order payload as a UserOrderListModel.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class UserOrderResponse extends BaseResponse {

	private UserOrderListModel data;

	public UserOrderListModel getData() {
		return data;
	}

	public void setData(UserOrderListModel data) {
		this.data = data;
	}
}
