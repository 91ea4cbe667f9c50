package com.dalribex.illegal.http.response;

/**
 * Version notes of the offered app package.
 */
public class ProductVersionModel {

	private String updateContent;

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
}
