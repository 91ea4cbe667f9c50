/*
 * Throws NullPointerException when a server response is null or empty, before any parsing.
 */
package com.dalribex.illegal.http;

import android.text.TextUtils;

public class ResponseUtil {

    public static void checkResponse(String response) throws NullPointerException{
        if(TextUtils.isEmpty(response)){
            throw  new NullPointerException("服务器返回结果为\ufffd?!!");
        }
    }
}
