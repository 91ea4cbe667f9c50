/*
 * Replacement of the loopj android-async-http request parameters: text parameters and files.
 * Without files the body is application/x-www-form-urlencoded (UTF-8); with a file it is
 * multipart/form-data.
 */
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	private static final String ENCODING = "UTF-8";

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public RequestParams() {
	}

	public RequestParams(Map<String, String> source) {
		if (source != null) {
			for (Map.Entry<String, String> entry : source.entrySet()) {
				put(entry.getKey(), entry.getValue());
			}
		}
	}

	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/**
	 * Keeps the file without opening it, unlike loopj, whose put(String, File) throws
	 * FileNotFoundException; here a missing or unreadable file only fails when getMultipartBody
	 * opens it during post, and the handler then gets onFailure.
	 */
	public void put(String key, File file) {
		if (key != null && file != null) {
			fileParams.put(key, file);
		}
	}

	boolean hasFiles() {
		return !fileParams.isEmpty();
	}

	/**
	 * The form body: "a=1&b=2", each name and value URL-encoded as UTF-8.
	 */
	String getUrlEncodedBody() throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), ENCODING));
			body.append('=');
			body.append(URLEncoder.encode(entry.getValue(), ENCODING));
		}
		return body.toString();
	}

	/**
	 * The multipart/form-data body: one part for each text parameter (UTF-8), then one for each file.
	 */
	byte[] getMultipartBody(String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			write(out, "--" + boundary + "\r\n");
			write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
			write(out, entry.getValue());
			write(out, "\r\n");
		}
		for (Map.Entry<String, File> entry : fileParams.entrySet()) {
			File file = entry.getValue();
			String type = URLConnection.guessContentTypeFromName(file.getName());
			if (type == null) {
				type = "application/octet-stream";
			}
			write(out, "--" + boundary + "\r\n");
			write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
					+ file.getName() + "\"\r\n");
			write(out, "Content-Type: " + type + "\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
			write(out, "\r\n");
		}
		write(out, "--" + boundary + "--\r\n");
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(ENCODING));
	}
}
