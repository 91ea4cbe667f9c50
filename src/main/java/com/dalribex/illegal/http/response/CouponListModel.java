/*
 * Serializable bean for one coupon: ids, price, an int availability flag, a text best mark, link,
 * title, content and end date, plus two fields used only for display grouping. Every accessor only
 * stores or returns; no field is derived from another.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * A coupon of the user for one order. available 1 means usable; isBest "1" marks the chosen one.
 */
public class CouponListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int couponId;
	private String couponUserId;
	/**
	 * couponPrice is a double, so sums of several prices can carry binary rounding, for example
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double couponPrice;
	/**
	 * available is an int while isBest below is text, so the two are tested differently: available
	 * == 1 but "1".equals(isBest).
	 */
	private int available;
	private String isBest;
	private String postLink;
	private String title;
	private String content;
	private String endDate;
	/**
	 * coupCount and show are set by the coupon screen to draw the section headers.
	 */
	private int coupCount;
	/**
	 * show defaults to false and coupCount to 0 until something sets them.
	 */
	private boolean show;

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public String getCouponUserId() {
		return couponUserId;
	}

	public void setCouponUserId(String couponUserId) {
		this.couponUserId = couponUserId;
	}

	public double getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(double couponPrice) {
		this.couponPrice = couponPrice;
	}

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public String getIsBest() {
		return isBest;
	}

	public void setIsBest(String isBest) {
		this.isBest = isBest;
	}

	public String getPostLink() {
		return postLink;
	}

	public void setPostLink(String postLink) {
		this.postLink = postLink;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getCoupCount() {
		return coupCount;
	}

	public void setCoupCount(int coupCount) {
		this.coupCount = coupCount;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
