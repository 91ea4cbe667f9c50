package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

import java.io.File;

/**
 * Head image upload; file is sent as a file part.
 */
public class UpHeadRequest extends BaseRequest {

	private String userId;
	private File file;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
