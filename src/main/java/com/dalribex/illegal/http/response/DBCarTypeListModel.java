/*
 * Describes one car brand or type entry with IDs, a name, a logo URL, a hot flag and a group flag.
 * It also holds a myModel list of entries of the same type, forming a nested brand tree.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;
import java.util.List;

public class DBCarTypeListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These field names start with capitals, so the setters assign them without this., because
	 * each parameter name differs from its field only in case.
	 */
	private int SysID;
	private int BrandID;
	private int ParentID;
	private String BrandName;
	private String BrandLogoUrl;
	private int IsHot;
	private String GroupFlag;
	private List<DBCarTypeListModel> myModel;
	
	
	public int getSysID() {
		return SysID;
	}
	public void setSysID(int sysID) {
		SysID = sysID;
	}
	public int getBrandID() {
		return BrandID;
	}
	public void setBrandID(int brandID) {
		BrandID = brandID;
	}
	public int getParentID() {
		return ParentID;
	}
	public void setParentID(int parentID) {
		ParentID = parentID;
	}
	public String getBrandName() {
		return BrandName;
	}
	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
	public String getBrandLogoUrl() {
		return BrandLogoUrl;
	}
	public void setBrandLogoUrl(String brandLogoUrl) {
		BrandLogoUrl = brandLogoUrl;
	}
	public int getIsHot() {
		return IsHot;
	}
	public void setIsHot(int isHot) {
		IsHot = isHot;
	}
	/**
	 * Prints every field, including myModel. List.toString calls this method on each child, so the
	 * whole subtree is printed.
	 */
	@Override
	public String toString() {
		return "DBCarTypeListModel [SysID=" + SysID + ", BrandID=" + BrandID + ", ParentID=" + ParentID
				+ ", BrandName=" + BrandName + ", BrandLogoUrl=" + BrandLogoUrl + ", IsHot=" + IsHot + ", GroupFlag="
				+ GroupFlag + ", myModel=" + myModel + "]";
	}
	public String getGroupFlag() {
		return GroupFlag;
	}
	public void setGroupFlag(String groupFlag) {
		GroupFlag = groupFlag;
	}
	public List<DBCarTypeListModel> getMyModel() {
		return myModel;
	}
	public void setMyModel(List<DBCarTypeListModel> myModel) {
		this.myModel = myModel;
	}
	
	
	
	
}
