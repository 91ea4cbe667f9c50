/*
 * Groups the main page settings: two int roll times, two phone strings, and three lists of
 * MainPageItemModel for buttons, recommendations and posters, each behind a plain accessor.
 */
package com.dalribex.illegal.http.response;

import java.util.ArrayList;
import java.util.List;

public class MainPageModel {

	/**
	 * Field names are upper case, and each setter's parameter has the same name with a lower-case
	 * first letter, so the assignment works without this. If a parameter is renamed to match its
	 * field exactly, that assignment stops changing the field.
	 */
	private int INTERACTIVE_ROLL_TIME;
	private List<MainPageItemModel> MAINBUTTON;
	private List<MainPageItemModel> RECOMMEND;
	private String SHOW_SERVICE_PHONE;
	private int AD_ROLL_TIME;
	private String SERVICE_PHONE;
	/**
	 * POSTER is typed ArrayList rather than List, so setPOSTER accepts only ArrayList values.
	 */
	private ArrayList<MainPageItemModel> POSTER;

	public int getINTERACTIVE_ROLL_TIME() {
		return INTERACTIVE_ROLL_TIME;
	}

	public void setINTERACTIVE_ROLL_TIME(int iNTERACTIVE_ROLL_TIME) {
		INTERACTIVE_ROLL_TIME = iNTERACTIVE_ROLL_TIME;
	}

	public List<MainPageItemModel> getMAINBUTTON() {
		return MAINBUTTON;
	}

	public void setMAINBUTTON(List<MainPageItemModel> mAINBUTTON) {
		MAINBUTTON = mAINBUTTON;
	}

	public List<MainPageItemModel> getRECOMMEND() {
		return RECOMMEND;
	}

	public void setRECOMMEND(List<MainPageItemModel> rECOMMEND) {
		RECOMMEND = rECOMMEND;
	}

	public String getSHOW_SERVICE_PHONE() {
		return SHOW_SERVICE_PHONE;
	}

	public void setSHOW_SERVICE_PHONE(String sHOW_SERVICE_PHONE) {
		SHOW_SERVICE_PHONE = sHOW_SERVICE_PHONE;
	}

	public int getAD_ROLL_TIME() {
		return AD_ROLL_TIME;
	}

	public void setAD_ROLL_TIME(int aD_ROLL_TIME) {
		AD_ROLL_TIME = aD_ROLL_TIME;
	}

	public String getSERVICE_PHONE() {
		return SERVICE_PHONE;
	}

	public void setSERVICE_PHONE(String sERVICE_PHONE) {
		SERVICE_PHONE = sERVICE_PHONE;
	}

	public ArrayList<MainPageItemModel> getPOSTER() {
		return POSTER;
	}

	public void setPOSTER(ArrayList<MainPageItemModel> pOSTER) {
		POSTER = pOSTER;
	}
}
