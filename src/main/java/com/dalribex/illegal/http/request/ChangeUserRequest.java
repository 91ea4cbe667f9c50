/*
 * Holds the user id and three editable profile values (nickName, sex, city) as text. Any field not
 * set stays null, so a caller changing one value leaves the other two null rather than filling
 * them from the current profile.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * Partial update of the user: id plus the one field being changed.
 */
public class ChangeUserRequest extends BaseRequest {

	private String id;
	private String nickName;
	private String sex;
	private String city;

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
}
