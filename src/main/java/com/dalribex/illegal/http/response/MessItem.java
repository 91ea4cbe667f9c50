/*
 * Serializable news article bean: a numeric id, title, intro, two poster links, the article web
 * link and three share fields (image, title and description). It holds values only; no field is
 * derived from another, and no accessor checks for null.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * A news article.
 */
public class MessItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id is a primitive int, so an absent id reads as 0.
	 */
	private int id;
	private String title;
	private String intro;
	/**
	 * posterLink and truePosterLink are stored separately; nothing here copies one into the other,
	 * so the caller picks which one to show.
	 */
	private String posterLink;
	private String truePosterLink;
	private String webLink;
	private String shareImg;
	private String shareTitle;
	private String shareDesc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPosterLink() {
		return posterLink;
	}

	public void setPosterLink(String posterLink) {
		this.posterLink = posterLink;
	}

	public String getTruePosterLink() {
		return truePosterLink;
	}

	public void setTruePosterLink(String truePosterLink) {
		this.truePosterLink = truePosterLink;
	}

	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}
}
