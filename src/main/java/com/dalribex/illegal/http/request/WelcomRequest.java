/*
 * Start-up request bean that gathers device identifiers (MAC address, IMSI, IMEI), channel and
 * push binding ids, app and system versions, and brand, app and product codes on top of
 * BaseRequest. Every field is a String with a plain getter and setter, so any field the caller
 * leaves unset stays null. No method checks, derives or combines a value.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Start-up request (findStartupUrl).
 */
public class WelcomRequest extends BaseRequest {

	private String macAddr;
	private String imsi;
	private String imei;
	private String channelId;
	/**
	 * baiduChannelId and baiduUserId are kept apart from channelId above; each of the three is set
	 * and read on its own, and filling one leaves the others untouched.
	 */
	private String baiduChannelId;
	private String baiduUserId;
	/**
	 * appVer and sysVer are free text; nothing here checks their form or compares versions.
	 */
	private String appVer;
	private String sysVer;
	private String brandNo;
	private String appCode;
	private String prodCode;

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

	public String getAppVer() {
		return appVer;
	}

	public void setAppVer(String appVer) {
		this.appVer = appVer;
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

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getProdCode() {
		return prodCode;
	}

	public void setProdCode(String prodCode) {
		this.prodCode = prodCode;
	}
}
