/*
 * Part of the replacement of the loopj android-async-http client: the error passed to
 * AsyncHttpResponseHandler.onFailure when the server answers with a status of 300 or more.
 */
package com.loopj.android.http;

import java.io.IOException;

public class HttpResponseException extends IOException {

	private static final long serialVersionUID = 1L;

	public HttpResponseException(String message) {
		super(message);
	}
}
