/*
 * Holds a list of MainButtonItem under the property name userInfo; the list is null until
 * setUserInfo is called.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MainButtonItem> userInfo;

	public List<MainButtonItem> getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(List<MainButtonItem> userInfo) {
		this.userInfo = userInfo;
	}

}
