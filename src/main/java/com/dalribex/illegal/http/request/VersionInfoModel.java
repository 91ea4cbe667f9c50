package com.dalribex.illegal.http.request;

/**
 * A row of PlistTable: the code of a bundled data set and its version.
 */
public class VersionInfoModel {

	private String plistCode;
	private String plistversion;

	public String getPlistCode() {
		return plistCode;
	}

	public void setPlistCode(String plistCode) {
		this.plistCode = plistCode;
	}

	public String getPlistversion() {
		return plistversion;
	}

	public void setPlistversion(String plistversion) {
		this.plistversion = plistversion;
	}
}
