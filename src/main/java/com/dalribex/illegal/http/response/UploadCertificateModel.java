package com.dalribex.illegal.http.response;

/**
 * fileName is the server path of the uploaded photo.
 */
public class UploadCertificateModel {

	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
