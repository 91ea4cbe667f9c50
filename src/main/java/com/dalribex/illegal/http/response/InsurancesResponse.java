/*
 * Holds one insurance entry: two integer ids, a name, a report phone and sn, each behind plain
 * accessors without checks.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

public class InsurancesResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * SysID keeps its capitalised name, so setSysID can assign it without this. because the
	 * parameter sysID differs only in case.
	 */
	private int SysID;
	private int id;
	private String name;
	private String reportPhone;
	private String sn;

	public int getSysID() {
		return SysID;
	}

	public void setSysID(int sysID) {
		SysID = sysID;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReportPhone() {
		return reportPhone;
	}

	public void setReportPhone(String reportPhone) {
		this.reportPhone = reportPhone;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

}
