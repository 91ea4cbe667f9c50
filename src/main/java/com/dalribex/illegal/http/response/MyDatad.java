/*
 * Holds one item with text content, two links, a title and four date or time values, all kept as
 * Strings behind plain accessors with no parsing.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

public class MyDatad implements Serializable{

	/**
	 * Fixed non-default id. Keep it unchanged while the fields stay compatible, or previously
	 * serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2384412442771241343L;
	private String content;
	private String web_link;
	private String title;
	/**
	 * The date and time fields are raw strings, so comparing start_date with end_date needs
	 * parsing first, and nothing here checks their order.
	 */
	private String end_date;
	private String poster_link;
	private String get_time;
	private String start_date;
	private String use_time;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getWeb_link() {
		return web_link;
	}
	public void setWeb_link(String web_link) {
		this.web_link = web_link;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getPoster_link() {
		return poster_link;
	}
	public void setPoster_link(String poster_link) {
		this.poster_link = poster_link;
	}
	public String getGet_time() {
		return get_time;
	}
	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getUse_time() {
		return use_time;
	}
	public void setUse_time(String use_time) {
		this.use_time = use_time;
	}

	
}
