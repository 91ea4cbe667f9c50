/*
 * Describes one insurance company entry: its id, name, logo and title images, a link, and a coupon
 * icon, description and city, plus a list of MainPageItemModel banners. Every field is a plain
 * String or list property without checks, and all start as null.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 保险公司
 *
 */
public class InsurCompanyItem implements Serializable {
	/**
	 * A fixed serialVersionUID used by Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	private String componyId;
	private String insurLogoUrl;
	private String titleUrl;
	private String logo;
	private String insurName;
	private String couponIcon;
	private String insurUrl;
	private String couponDesc;
	private String couponCity;
	/**
	 * The banner entries for this company; null until setBannerList is called.
	 */
	private List<MainPageItemModel> bannerList;
	
	
	public String getComponyId() {
		return componyId;
	}
	public void setComponyId(String componyId) {
		this.componyId = componyId;
	}
	public String getInsurLogoUrl() {
		return insurLogoUrl;
	}
	public void setInsurLogoUrl(String insurLogoUrl) {
		this.insurLogoUrl = insurLogoUrl;
	}
	public String getTitleUrl() {
		return titleUrl;
	}
	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getCouponIcon() {
		return couponIcon;
	}
	public void setCouponIcon(String couponIcon) {
		this.couponIcon = couponIcon;
	}
	public String getInsurUrl() {
		return insurUrl;
	}
	public void setInsurUrl(String insurUrl) {
		this.insurUrl = insurUrl;
	}
	public String getCouponDesc() {
		return couponDesc;
	}
	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}
	public String getCouponCity() {
		return couponCity;
	}
	public void setCouponCity(String couponCity) {
		this.couponCity = couponCity;
	}
	/**
	 * A static accessor that returns the literal 1L instead of reading serialVersionUID. If the
	 * constant changes, this literal must be changed too for the two to stay equal.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}
	public String getInsurName() {
		return insurName;
	}
	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}
	public List<MainPageItemModel> getBannerList() {
		return bannerList;
	}
	public void setBannerList(List<MainPageItemModel> bannerList) {
		this.bannerList = bannerList;
	}
	
	
}
