/*
 * Serializable bean for one home screen entry: title, poster image link, jump type, target screen
 * code, web link and intro text. It holds values only; the branching on jumpType happens
 * elsewhere.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * A home button, banner or service grid entry. jumpType "0" does nothing, "1" opens webLink,
 * anything else opens the screen named by appCode.
 */
public class MainButtonItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String posterLink;
	/**
	 * jumpType is a String here but an int in MainPageItemModel, so a value such as "1" must be
	 * compared as text with "1".equals(jumpType), not with ==.
	 */
	private String jumpType;
	private String appCode;
	private String webLink;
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

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
