/*
 * Carries a phone login as nine independent text fields: the phone and code that identify the
 * user, the device values macAddr, imsi and imei, and channelId plus two baidu ids. Each setter
 * stores its argument unchanged and each getter returns it, so unset fields remain null. No field
 * is derived from another and none is checked here.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Login by phone and SMS code (loginByCode and login).
 */
public class LoginRequest extends BaseRequest {

	/**
	 * thirdType is stored like the rest, with no value list enforced in this class.
	 */
	private String thirdType;
	private String phone;
	private String code;
	private String macAddr;
	private String imsi;
	private String imei;
	private String channelId;
	private String baiduChannelId;
	private String baiduUserId;

	public String getThirdType() {
		return thirdType;
	}

	public void setThirdType(String thirdType) {
		this.thirdType = thirdType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getBaiduChannelId() {
		return baiduChannelId;
	}

	public void setBaiduChannelId(String baiduChannelId) {
		this.baiduChannelId = baiduChannelId;
	}

	public String getBaiduUserId() {
		return baiduUserId;
	}

	public void setBaiduUserId(String baiduUserId) {
		this.baiduUserId = baiduUserId;
	}
}
