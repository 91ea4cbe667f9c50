package com.dalribex.illegal.http.response;

/**
 * A bundled data set with a newer version: its code (xianxing, InsurComp, IllegalCity, CarBrand,
 * WeatherCity), the address to download it from and its version.
 */
public class VersionDetailData {

	private String dataCode;
	private String dataPath;
	private String dataVersion;

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public String getDataPath() {
		return dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public String getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}
}
