package com.dalribex.illegal.utils;

import android.util.Base64;

public class MyUtils {

	/**
	 * BASE64编码. One line without wrapping, so the text can be put into a URL.
	 */
	public static String encryptBASE64(byte[] key) throws Exception {
		return Base64.encodeToString(key, Base64.NO_WRAP);
	}
}
