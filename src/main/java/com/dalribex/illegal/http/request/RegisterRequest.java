/*
 * Holds up to nine text fields for registration and SMS-code requests: userId, phone, code,
 * password, the device ids macAddr, imsi and imei, and channelId plus baiduChannelId. Because the
 * same class serves several calls, a caller fills only the fields its call needs and the rest stay
 * null. Setters store values unchanged and nothing is checked here.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Register, or ask for an SMS code (sendSms); also the empty body of findIndexPage.
 */
public class RegisterRequest extends BaseRequest {

	private String userId;
	private String phone;
	private String code;
	/**
	 * The password is stored as given; no hashing or length check happens in this class.
	 */
	private String password;
	private String macAddr;
	private String imsi;
	private String imei;
	private String channelId;
	private String baiduChannelId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
}
