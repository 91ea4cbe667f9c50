/*
 * Stand-in for the Baidu location SDK: the options of a LocationClient. Only the scan span changes
 * what the stand-in does (repeat a report every scanSpan ms when it is 1000 or more, otherwise
 * report once); the other options are kept and otherwise ignored.
 */
package com.baidu.location;

public class LocationClientOption {

	private int scanSpan = 0;
	private boolean openGps;
	private boolean locationNotify;
	private boolean ignoreKillProcess;
	private boolean enableSimulateGps;
	private boolean needLocationDescribe;
	private boolean needLocationPoiList;

	public LocationClientOption() {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
		this.enableSimulateGps = enableSimulateGps;
	}

	public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
		this.needLocationDescribe = needLocationDescribe;
	}

	public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
		this.needLocationPoiList = needLocationPoiList;
	}
}
