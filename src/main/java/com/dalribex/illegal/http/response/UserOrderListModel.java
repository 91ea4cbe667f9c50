/*
 * Plain holder for user-order data: a single order, or a page of orders with a last-page flag,
 * with accessors that store and return values unchecked.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

/**
 * An order page (orderList, islastpage) or one order (order).
 */
public class UserOrderListModel {

	private UserOrderItem order;
	private List<UserOrderItem> orderList;
	/**
	 * Stays false until set, so a page whose flag never arrives reads as not the last.
	 */
	private boolean islastpage;

	public UserOrderItem getOrder() {
		return order;
	}

	public void setOrder(UserOrderItem order) {
		this.order = order;
	}

	public List<UserOrderItem> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<UserOrderItem> orderList) {
		this.orderList = orderList;
	}

	public boolean isIslastpage() {
		return islastpage;
	}

	public void setIslastpage(boolean islastpage) {
		this.islastpage = islastpage;
	}
}
