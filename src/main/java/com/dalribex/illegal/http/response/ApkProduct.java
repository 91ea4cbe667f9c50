package com.dalribex.illegal.http.response;

/**
 * The app package offered by findProduct; prodUrl is the APK download address.
 */
public class ApkProduct {

	private String prodUrl;

	public String getProdUrl() {
		return prodUrl;
	}

	public void setProdUrl(String prodUrl) {
		this.prodUrl = prodUrl;
	}
}
