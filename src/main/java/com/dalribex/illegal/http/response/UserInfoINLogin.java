/*
 * Serializable bean for the logged-in user: id, nickname, sex, city, head image link, mobile
 * number, third-party type and three counts. Every field, including id and the counts, is a
 * String, unlike UserDataResponse, which holds the same counts as int. Moving a count between the
 * two therefore needs Integer.parseInt or String.valueOf.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * The logged-in user. myCoupon, myCar and myOrder are counts kept as text by the app.
 */
public class UserInfoINLogin implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String nickName;
	private String sex;
	private String city;
	private String headImage;
	/**
	 * The field and its accessors keep the spelling moblie; renaming it changes the bean property
	 * name that reads and writes it.
	 */
	private String moblie;
	/**
	 * thirdType is free text; no set of allowed values is checked here.
	 */
	private String thirdType;
	private String myCoupon;
	private String myCar;
	private String myOrder;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public String getThirdType() {
		return thirdType;
	}

	public void setThirdType(String thirdType) {
		this.thirdType = thirdType;
	}

	public String getMyCoupon() {
		return myCoupon;
	}

	public void setMyCoupon(String myCoupon) {
		this.myCoupon = myCoupon;
	}

	public String getMyCar() {
		return myCar;
	}

	public void setMyCar(String myCar) {
		this.myCar = myCar;
	}

	public String getMyOrder() {
		return myOrder;
	}

	public void setMyOrder(String myOrder) {
		this.myOrder = myOrder;
	}
}
