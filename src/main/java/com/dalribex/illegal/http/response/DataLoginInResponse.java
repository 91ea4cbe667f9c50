/*
 * Extends BaseResponse with two independent UserInfoINLogin slots, userInfo and user. Each has its
 * own accessors, and setting one does not change the other.
 */
package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

public class DataLoginInResponse extends BaseResponse {

	
	private UserInfoINLogin userInfo;
	private UserInfoINLogin user;
	
	public UserInfoINLogin getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoINLogin userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfoINLogin getUser() {
		return user;
	}

	public void setUser(UserInfoINLogin user) {
		this.user = user;
	}
	
	
	
}
