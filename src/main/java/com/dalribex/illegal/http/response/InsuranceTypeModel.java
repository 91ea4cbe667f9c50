/*
 * Holds one insurance type record as plain mutable state. Each private field has a getter that
 * returns it and a setter that overwrites it, with no checks, defaults or derived values. Every
 * int field reads 0 and every String field reads null until it is set. The class implements
 * Serializable with a fixed serialVersionUID, so stored instances stay readable only while the
 * field set stays compatible.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

public class InsuranceTypeModel implements Serializable {

	/**
	 * Kept at 1L. If a field's type changes, older serialized instances can no longer be read,
	 * even though this id is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * needItemid is an int, while unionItemid and sunshineId are Strings, so these ids cannot be
	 * compared without converting one side.
	 */
	private int id;
	private String name;
	private int needItemid;
	/**
	 * itemList, viewPrice, protect and buyCas are kept as raw text, and nothing here parses them,
	 * so any format rules are kept by the callers.
	 */
	private String itemList;
	private int buyIndex;
	private int delFlag;
	private String protect;
	private String buyCas;
	private String sn;
	private String buyRemarks;
	private String needItemRemarks;
	private String sunshineId;
	private String unionItemid;
	private String viewPrice;
	private int type;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getNeedItemid() {
		return needItemid;
	}

	public String getItemList() {
		return itemList;
	}

	public int getBuyIndex() {
		return buyIndex;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public String getProtect() {
		return protect;
	}

	public String getBuyCas() {
		return buyCas;
	}

	public String getSn() {
		return sn;
	}

	public String getBuyRemarks() {
		return buyRemarks;
	}

	public String getNeedItemRemarks() {
		return needItemRemarks;
	}

	public String getSunshineId() {
		return sunshineId;
	}

	public String getUnionItemid() {
		return unionItemid;
	}

	public String getViewPrice() {
		return viewPrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedItemid(int needItemid) {
		this.needItemid = needItemid;
	}

	public void setItemList(String itemList) {
		this.itemList = itemList;
	}

	public void setBuyIndex(int buyIndex) {
		this.buyIndex = buyIndex;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public void setProtect(String protect) {
		this.protect = protect;
	}

	public void setBuyCas(String buyCas) {
		this.buyCas = buyCas;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setBuyRemarks(String buyRemarks) {
		this.buyRemarks = buyRemarks;
	}

	public void setNeedItemRemarks(String needItemRemarks) {
		this.needItemRemarks = needItemRemarks;
	}

	public void setSunshineId(String sunshineId) {
		this.sunshineId = sunshineId;
	}

	public void setUnionItemid(String unionItemid) {
		this.unionItemid = unionItemid;
	}

	public void setViewPrice(String viewPrice) {
		this.viewPrice = viewPrice;
	}

	/**
	 * getType and setType follow the same plain pattern as the accessors above, and no other
	 * member reads type.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
