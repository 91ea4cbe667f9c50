/*
 * Replacement of the loopj android-async-http client, with the modified API this app calls
 * (cleanHeader, and onPreExecute/cancle on the handler). Each post goes over real HTTP with
 * java.net.HttpURLConnection on a worker thread; the result reaches the handler on the main
 * looper. Cookies are kept in the java.net.CookieStore given to setCookieStore.
 */
package com.loopj.android.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each POST over java.net.HttpURLConnection on a daemon worker thread rather than through
 * the Apache HttpClient that loopj is built on, so setCookieStore takes a java.net.CookieStore and
 * not the Apache cookie store loopj expects.
 */
public class AsyncHttpClient {

	private static final String TAG = "AsyncHttpClient";
	private static final String ENCODING = "UTF-8";

	private final ExecutorService threadPool;
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();
	private int timeout = 10 * 1000;
	private CookieStore cookieStore;

	public AsyncHttpClient() {
		threadPool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, TAG);
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	/**
	 * Connect and read timeout, in milliseconds.
	 */
	public synchronized void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public synchronized void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public synchronized void addHeader(String header, String value) {
		clientHeaderMap.put(header, value);
	}

	/**
	 * Removes every header added with addHeader.
	 */
	public synchronized void cleanHeader() {
		clientHeaderMap.clear();
	}

	/**
	 * Calls responseHandler.onPreExecute() on the calling thread, then posts params to url on a
	 * worker thread.
	 */
	public void post(final String url, final RequestParams params,
			final AsyncHttpResponseHandler responseHandler) {
		final Map<String, String> headers;
		final int requestTimeout;
		final CookieStore requestCookieStore;
		synchronized (this) {
			headers = new LinkedHashMap<String, String>(clientHeaderMap);
			requestTimeout = timeout;
			requestCookieStore = cookieStore;
		}
		responseHandler.onPreExecute();
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (responseHandler.isCancelled()) {
					return;
				}
				try {
					// Each request is sent once and any failure goes straight to the handler,
					// unlike loopj, which retries failed requests.
					sendRequest(url, params, headers,
							requestTimeout, requestCookieStore, responseHandler);
				} catch (UnknownHostException e) {
					responseHandler.sendFailureMessage(e, "can't resolve host");
				} catch (SocketTimeoutException e) {
					responseHandler.sendFailureMessage(e, "socket time out");
				} catch (Exception e) {
					Log.w(TAG, "POST " + url + " failed", e);
					responseHandler.sendFailureMessage(e, e.getMessage() != null ? e.getMessage() : e.toString());
				}
			}
		});
	}

	private static void sendRequest(String url, RequestParams params, Map<String, String> headers,
			int timeout, CookieStore cookieStore, AsyncHttpResponseHandler responseHandler)
			throws Exception {
		URL address = new URL(url);
		URI uri = address.toURI();
		HttpURLConnection connection = (HttpURLConnection) address.openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			// No Accept-Encoding: gzip header is sent and replies are never unzipped, unlike
			// loopj, which asks for gzip by default.
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (cookieStore != null) {
				String cookies = getCookieHeader(cookieStore, uri);
				if (cookies.length() > 0) {
					connection.setRequestProperty("Cookie", cookies);
				}
			}

			byte[] body;
			if (params.hasFiles()) {
				String boundary = "----AsyncHttpClient" + System.currentTimeMillis();
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				body = params.getMultipartBody(boundary);
			} else {
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + ENCODING);
				body = params.getUrlEncodedBody().getBytes(ENCODING);
			}
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}

			int statusCode = connection.getResponseCode();
			if (cookieStore != null) {
				saveCookies(cookieStore, uri, connection.getHeaderFields());
			}
			InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String content = readBody(in);
			if (statusCode >= 300) {
				responseHandler.sendFailureMessage(
						new HttpResponseException(connection.getResponseMessage()), content);
			} else {
				responseHandler.sendSuccessMessage(statusCode, content);
			}
		} finally {
			connection.disconnect();
		}
	}

	private static String readBody(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return new String(out.toByteArray(), ENCODING);
		} finally {
			in.close();
		}
	}

	private static String getCookieHeader(CookieStore cookieStore, URI uri) {
		StringBuilder result = new StringBuilder();
		for (HttpCookie cookie : cookieStore.get(uri)) {
			if (cookie.hasExpired()) {
				continue;
			}
			if (result.length() > 0) {
				result.append("; ");
			}
			result.append(cookie.getName()).append('=').append(cookie.getValue());
		}
		return result.toString();
	}

	private static void saveCookies(CookieStore cookieStore, URI uri, Map<String, List<String>> headerFields) {
		for (Map.Entry<String, List<String>> field : headerFields.entrySet()) {
			String name = field.getKey();
			if (name == null || !(name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2"))) {
				continue;
			}
			for (String value : field.getValue()) {
				try {
					for (HttpCookie cookie : HttpCookie.parse(value)) {
						cookieStore.add(uri, cookie);
					}
				} catch (IllegalArgumentException e) {
					Log.w(TAG, "bad cookie: " + value);
				}
			}
		}
	}
}
