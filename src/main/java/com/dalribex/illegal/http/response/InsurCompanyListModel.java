/*
 * Combines a title image URL, a list of MainPageItemModel title entries and a list of
 * InsurCompanyItem companies; InsurCompanyResponse carries it as its data.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

/**
 * InsurCompany合集
 *
 */
public class InsurCompanyListModel {
	private String titleUrl;
	private List<MainPageItemModel> titleListInfo;
	/**
	 * The company list. Each item carries its own banner list, so the structure is two levels
	 * deep.
	 */
	private List<InsurCompanyItem> urlList;
	
	public List<InsurCompanyItem> getUrlList() {
		return urlList;
	}
	public void setUrlList(List<InsurCompanyItem> urlList) {
		this.urlList = urlList;
	}
	public String getTitleUrl() {
		return titleUrl;
	}
	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}
	public List<MainPageItemModel> getTitleListInfo() {
		return titleListInfo;
	}
	public void setTitleListInfo(List<MainPageItemModel> titleListInfo) {
		this.titleListInfo = titleListInfo;
	}
}
