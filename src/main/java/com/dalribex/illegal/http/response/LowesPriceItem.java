package com.dalribex.illegal.http.response;

import java.util.List;

/**
 * Coupon answer shared by getLowestPrice (couponId, couponUserId, couponPrice), getMyCouponList
 * (couponList) and getCouponListAndActivateByCode (info and couponList).
 */
public class LowesPriceItem {

	private int couponId;
	private String couponUserId;
	private double couponPrice;
	/**
	 * Activation result: 1 activated, 2 wrong code, 3 expired, 4 no such code, -2 already used.
	 */
	private int info;
	private List<CouponListModel> couponList;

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

	public int getInfo() {
		return info;
	}

	public void setInfo(int info) {
		this.info = info;
	}

	public List<CouponListModel> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponListModel> couponList) {
		this.couponList = couponList;
	}
}
