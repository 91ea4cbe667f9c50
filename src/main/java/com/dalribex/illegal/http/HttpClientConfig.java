package com.dalribex.illegal.http;

import com.dalribex.illegal.utils.CustomCookieStore;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 网络请求的配置
 */
public class HttpClientConfig {

	public static final String BASE_URL = System.getProperty("illegal.base.url", "https://api.vendor.example/manage/"); // 根目录

	public static final String WX_BASE_URL = System.getProperty("illegal.wx.base.url", "https://api.vendor.example");

	public static final String BASE_IMAGE_URL=System.getProperty("illegal.image.base.url", "https://api.vendor.example");

	/**
	 * 设置超时时间和Cookie存储
	 *
	 * @param aclient
	 */
	public static void initHttpClient(AsyncHttpClient aclient) {
		// The timeout is in milliseconds: 20 * 1000 = 20000 ms, which is 20 seconds.
		int timeout = 20 * 1000;
		aclient.setTimeout(timeout);
		// Each call installs a new CustomCookieStore.
		aclient.setCookieStore(new CustomCookieStore());
	}

	public static void setHeader(AsyncHttpClient aclient) {
		aclient.cleanHeader();
		// The header is added after the clear, so the clear does not remove it.
		aclient.addHeader("UserAgent", "android");
	}

	public static String getAbsoluteUrl(String relativeUrl) {
		// Plain concatenation with no slash handling. The default BASE_URL already ends in "/".
		return BASE_URL + relativeUrl;
	}

	public static String getWXAbsoluteUrl(String relativURL) {
		// The default WX_BASE_URL has no trailing slash, so relativURL must begin with "/".
		return WX_BASE_URL + relativURL;
	}
}
