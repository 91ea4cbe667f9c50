/*
 * Holds the promotion list of MainPageItemModel entries, the same item type that MainPageModel
 * uses.
 */
package com.dalribex.illegal.http.response;

import java.util.List;

public class ScrollItemResponse {
	private List<MainPageItemModel> promotion;

	public List<MainPageItemModel> getPromotion() {
		return promotion;
	}

	public void setPromotion(List<MainPageItemModel> promotion) {
		this.promotion = promotion;
	}

}
