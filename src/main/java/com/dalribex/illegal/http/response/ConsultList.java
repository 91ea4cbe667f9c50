package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news, under list (live and cached pages alike).
 * lastPage is compared with the text "false".
 */
public class ConsultList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MessItem> list;
	private String lastPage;

	public List<MessItem> getList() {
		return list;
	}

	public void setList(List<MessItem> list) {
		this.list = list;
	}

	public String getLastPage() {
		return lastPage;
	}

	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}
}
