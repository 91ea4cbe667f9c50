/*
 * Collects five text values describing the signed-in user's device and app: userId, sysVer,
 * brandNo, appVer and baiduChannelId. They are independent fields with plain accessors. Nothing is
 * read from the device here, so callers must fill each one, and any left out stays null.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Device report sent after login (active).
 */
public class PhoneInfoRequest extends BaseRequest {

	private String userId;
	private String sysVer;
	private String brandNo;
	private String appVer;
	private String baiduChannelId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSysVer() {
		return sysVer;
	}

	public void setSysVer(String sysVer) {
		this.sysVer = sysVer;
	}

	public String getBrandNo() {
		return brandNo;
	}

	public void setBrandNo(String brandNo) {
		this.brandNo = brandNo;
	}

	public String getAppVer() {
		return appVer;
	}

	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	public String getBaiduChannelId() {
		return baiduChannelId;
	}

	public void setBaiduChannelId(String baiduChannelId) {
		this.baiduChannelId = baiduChannelId;
	}
}
