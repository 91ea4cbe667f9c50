/*
 * Pairs an engine string with a vin_number string; both are plain properties, set and read without
 * any format check.
 */
package com.dalribex.illegal.http.response;

public class EngineMode {
	
	private String engine;
	private String vin_number;

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getVin_number() {
		return vin_number;
	}

	public void setVin_number(String vin_number) {
		this.vin_number = vin_number;
	}

}
