package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

import java.io.File;

/**
 * One licence or ID-card photo to upload; pic is sent as a file part.
 */
public class CertificateUpRequest extends BaseRequest {

	private File pic;

	public File getPic() {
		return pic;
	}

	public void setPic(File pic) {
		this.pic = pic;
	}
}
