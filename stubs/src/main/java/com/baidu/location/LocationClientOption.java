/*
 * Stand-in for the Baidu location SDK: the options of a LocationClient. Only the scan span changes
 * what the stand-in does (repeat a report every scanSpan ms when it is 1000 or more, otherwise
 * report once); the other options are ignored.
 */
package com.baidu.location;

public class LocationClientOption {

	private int scanSpan = 0;

	public LocationClientOption() {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	// The stand-in ignores the options below.

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean locationNotify) {
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
	}

	public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
	}

	public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
	}
}
