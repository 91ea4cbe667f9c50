package com.dalribex.illegal.http;

import com.dalribex.illegal.base.BaseRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求管理: posts the requests of APIClient through one shared AsyncHttpClient.
 * A request object becomes form parameters named after its fields (those of its class and of its
 * superclasses); static fields and null values are left out, File fields are sent as multipart
 * files and every other value as its text. The handler's onPreExecute() runs on the calling thread
 * before the request is sent (AsyncHttpClient.post calls it).
 */
public class AsyncHttpManager {

	private static AsyncHttpClient client;

	private static synchronized AsyncHttpClient getClient() {
		if (client == null) {
			// Configured once, so the cookie store lives as long as the client.
			client = new AsyncHttpClient();
			HttpClientConfig.initHttpClient(client);
			HttpClientConfig.setHeader(client);
		}
		return client;
	}

	/**
	 * Posts the request's fields to BASE_URL + relativeUrl.
	 */
	public static void post(String relativeUrl, BaseRequest request, AsyncHttpResponseHandler responseHandler) {
		getClient().post(HttpClientConfig.getAbsoluteUrl(relativeUrl), toParams(request), responseHandler);
	}

	/**
	 * Posts the given parameters to BASE_URL + relativeUrl.
	 */
	public static void post(String relativeUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		getClient().post(HttpClientConfig.getAbsoluteUrl(relativeUrl), params, responseHandler);
	}

	/**
	 * Posts the request's fields to an absolute URL, used unchanged (e.g. a data file URL the
	 * server sent).
	 */
	public static void postDownload(String url, BaseRequest request, AsyncHttpResponseHandler responseHandler) {
		getClient().post(url, toParams(request), responseHandler);
	}

	private static RequestParams toParams(BaseRequest request) {
		RequestParams params = new RequestParams();
		if (request == null) {
			return params;
		}
		// Superclasses first, so a field of a subclass wins over one of the same name above it.
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				Object value;
				try {
					field.setAccessible(true);
					value = field.get(request);
				} catch (Exception e) {
					continue;
				}
				if (value == null) {
					continue;
				}
				if (value instanceof File) {
					params.put(field.getName(), (File) value);
				} else {
					params.put(field.getName(), String.valueOf(value));
				}
			}
		}
		return params;
	}
}
