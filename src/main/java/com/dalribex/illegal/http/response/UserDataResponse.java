/*
 * Serializable bean with three int counts of the user's coupons, cars and orders; as primitives,
 * each reads as 0 when absent, which cannot be told apart from a real zero.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * Counts of the user's coupons, cars and orders.
 */
public class UserDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int myCoupon;
	private int myCar;
	private int myOrder;

	public int getMyCoupon() {
		return myCoupon;
	}

	public void setMyCoupon(int myCoupon) {
		this.myCoupon = myCoupon;
	}

	public int getMyCar() {
		return myCar;
	}

	public void setMyCar(int myCar) {
		this.myCar = myCar;
	}

	public int getMyOrder() {
		return myOrder;
	}

	public void setMyOrder(int myOrder) {
		this.myOrder = myOrder;
	}
}
