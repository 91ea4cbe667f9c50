/*
 * Carries a list of InsCar entries under XUBAO_CONFIG and one InsTime under XUBAO_DATA, with
 * accessors that keep the upper-case names.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 续保返回data
 */
public class InsData implements Serializable {
	private static final long serialVersionUID = -1666140794280850715L;
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless a setter stores null.
	 */
	private ArrayList<InsCar> XUBAO_CONFIG = new ArrayList<InsCar>();
	private InsTime XUBAO_DATA;

	public ArrayList<InsCar> getXUBAO_CONFIG() {
		return XUBAO_CONFIG;
	}

	public void setXUBAO_CONFIG(ArrayList<InsCar> xUBAO_CONFIG) {
		XUBAO_CONFIG = xUBAO_CONFIG;
	}

	public InsTime getXUBAO_DATA() {
		return XUBAO_DATA;
	}

	public void setXUBAO_DATA(InsTime xUBAO_DATA) {
		XUBAO_DATA = xUBAO_DATA;
	}

}
