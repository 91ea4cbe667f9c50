/*
 * Serializable holder of a push channel id and a user id as two strings, so the pair can be stored
 * or passed whole; serialVersionUID is fixed at 1.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * Baidu push binding of this device.
 */
public class BaiduChannelId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String channelId;
	private String userId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
