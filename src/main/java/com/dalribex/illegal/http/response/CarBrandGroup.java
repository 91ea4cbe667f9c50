package com.dalribex.illegal.http.response;

/**
 * An entry of the downloaded CarBrand data set: one brand or one series (a series has the BrandID
 * of its brand as ParentID). It has the columns of the local CarBrand table, so it is read back as a
 * DBCarTypeListModel.
 */
public class CarBrandGroup extends DBCarTypeListModel {

	private static final long serialVersionUID = 1L;
}
