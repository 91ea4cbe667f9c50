/*
 * Holds one page of violation history plus its paging data, set and read without checks.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

/**
 * A page of violations; count is the total number.
 */
public class ViolationsHistoryList {

	private int count;
	private boolean lastPage;
	/**
	 * The list reference is stored and returned as given, and is null when never set.
	 */
	private List<ViolationsHistoryItem> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}

	public List<ViolationsHistoryItem> getList() {
		return list;
	}

	public void setList(List<ViolationsHistoryItem> list) {
		this.list = list;
	}
}
