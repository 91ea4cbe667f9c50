/*
 * Summary of a car's violations: totals for count, points and fines, a new-items marker and the
 * nested page of history entries.
 */
package com.dalribex.illegal.http.response;

/**
 * Violation totals of a car and a page of its violations. hasNew "0" means nothing new.
 */
public class ViolationsItem {

	/**
	 * The count, points and fine totals are ints and read 0 when never set.
	 */
	private int wzCount;
	private int fenSum;
	private int moneySum;
	/**
	 * Held as text rather than as a boolean or a number.
	 */
	private String hasNew;
	private ViolationsHistoryList historyList;

	public int getWzCount() {
		return wzCount;
	}

	public void setWzCount(int wzCount) {
		this.wzCount = wzCount;
	}

	public int getFenSum() {
		return fenSum;
	}

	public void setFenSum(int fenSum) {
		this.fenSum = fenSum;
	}

	public int getMoneySum() {
		return moneySum;
	}

	public void setMoneySum(int moneySum) {
		this.moneySum = moneySum;
	}

	public String getHasNew() {
		return hasNew;
	}

	public void setHasNew(String hasNew) {
		this.hasNew = hasNew;
	}

	public ViolationsHistoryList getHistoryList() {
		return historyList;
	}

	public void setHistoryList(ViolationsHistoryList historyList) {
		this.historyList = historyList;
	}
}
