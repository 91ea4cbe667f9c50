/*
 * Serializable payload of a push message, passed between activities as an intent extra. The
 * WebView activity reads its title and url: title becomes the toolbar text and url the page to
 * load. The other fields are plain get/set pairs.
 */
package com.dalribex.illegal.baidupush;

import java.io.Serializable;

public class PushCustomModel implements Serializable{

	/**
	 * A fixed serialVersionUID keeps a serialized extra readable as long as this value stays
	 * unchanged.
	 */
	private static final long serialVersionUID = -2894439790806596537L;
	
	/**
	 * Stays 0 when never set.
	 */
	private int jumptype;//跳转类型
	private String title;//标题
	private String appcode;
	private String url;//网页的链接
    private String webviewtitle;
    private String alerttype;

    private String alerttitle;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getWebviewtitle() {
        return webviewtitle;
    }

    public String getAlerttype() {
        return alerttype;
    }

    public String getAlerttitle() {
        return alerttitle;
    }

    public void setWebviewtitle(String webviewtitle) {
        this.webviewtitle = webviewtitle;
    }

    public void setAlerttype(String alerttype) {
        this.alerttype = alerttype;
    }

    public void setAlerttitle(String alerttitle) {
        this.alerttitle = alerttitle;
    }

    public String getTitle() {
		return title;
	}
	public String getAppcode() {
		return appcode;
	}

	public String getUrl() {
		return url;
	}

	public int getJumptype() {
		return jumptype;
	}

	public void setJumptype(int jumptype) {
		this.jumptype = jumptype;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}


	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Only jumptype, title, appcode and url appear; webviewtitle and the two alert fields are
		// left out.
		return "PushCustomModel [jumptype=" + jumptype + ", title=" + title
				+ ", appcode=" + appcode + ", url=" + url
				+ "]";
	}
	
	
}
