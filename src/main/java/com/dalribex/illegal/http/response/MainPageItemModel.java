/*
 * Serializable bean for an article or banner with title, poster link, web link, a numeric jump
 * type and intro; it only stores values set by its caller.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * A recommended article or banner. jumpType 1 opens webLink.
 */
public class MainPageItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String posterLink;
	private String webLink;
	/**
	 * jumpType is an int, so a missing value reads as 0 and never matches 1; MainButtonItem keeps
	 * the same idea as a String.
	 */
	private int jumpType;
	private String intro;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPosterLink() {
		return posterLink;
	}

	public void setPosterLink(String posterLink) {
		this.posterLink = posterLink;
	}

	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	public int getJumpType() {
		return jumpType;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
