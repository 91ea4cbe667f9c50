/*
 * Groups a product, its version and an isnew integer into one object, which APKModelResponse
 * carries as its data; all three are plain properties with no checks.
 */
package com.dalribex.illegal.http.response;

public class APKData {
	private ApkProduct product;
	private int isnew;
	private ProductVersionModel productVersion;
	
	public ProductVersionModel getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(ProductVersionModel productVersion) {
		this.productVersion = productVersion;
	}

	public ApkProduct getProduct() {
		return product;
	}

	public void setProduct(ApkProduct product) {
		this.product = product;
	}

	public int getIsnew() {
		return isnew;
	}

	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}
	
	
	
}
