/*
 * Splits MyDatad entries into an expire list and a doing list.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CouperData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists start empty rather than null, so the getters return a usable list unless a setter
	 * is given null. The setters store the list they are handed rather than copying its contents.
	 */
	private ArrayList<MyDatad> expire = new ArrayList<MyDatad>();
	private ArrayList<MyDatad> doing	 =new ArrayList<MyDatad>();
	public ArrayList<MyDatad> getExpire() {
		return expire;
	}
	public void setExpire(ArrayList<MyDatad> expire) {
		this.expire = expire;
	}
	public ArrayList<MyDatad> getDoing() {
		return doing;
	}
	public void setDoing(ArrayList<MyDatad> doing) {
		this.doing = doing;
	}
	
}
