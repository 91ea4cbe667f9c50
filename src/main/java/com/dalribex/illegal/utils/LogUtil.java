/*
 * Thin wrapper over android.util.Log that writes only when Config.DEVELOPER_MODE is DEBUG.TRUE;
 * every static method switches on that value and does nothing in the FALSE case. The Class
 * overloads use the class's simple name as the tag, and the Throwable overloads log an empty
 * message along with the stack trace.
 */
package com.dalribex.illegal.utils;

import android.util.Log;

import com.dalribex.illegal.config.Config;

/**
 * 日志工具类，仅在开发模式下输出日志
 */
public class LogUtil {
	
	/**
	 * Read on every logging call rather than cached.
	 */
	private static DEBUG getModel()
	{
		return Config.DEVELOPER_MODE;
	}
	
	/**
	 * Unlike the logging methods this is an instance method, so callers need a LogUtil object to
	 * ask whether logs are shown.
	 */
	public boolean isShowLog()
	{
		return getModel() == DEBUG.TRUE;
	}
	
    public static void d(String tag, String message) {

        switch (getModel()) {
		case TRUE:
			Log.d(tag, message);
			break;
		default:
			break;
		} 
    }
    
    public static void d(Class<?> tag, String message) {

        switch (getModel()) {
		case TRUE:
			Log.d(tag.getSimpleName(), message);
			break;
		default:
			break;
		} 
    }

    public static void e(String tag, String message) {
        switch (getModel()) {
		case TRUE:
			Log.e(tag, message);
			break;
		default:
			break;
		} 
    }
    
    public static void e(String tag, Throwable e) {
        switch (getModel()) {
		case TRUE:
			Log.e(tag, "", e);
			break;
		default:
			break;
		} 
    }
    
    public static void e(Class<?> tag, String message) {
        switch (getModel()) {
		case TRUE:
			Log.e(tag.getSimpleName(), message);
			break;
		default:
			break;
		} 
    }
    
    public static void i(String tag, String message) {
        switch (getModel()) {
		case TRUE:
			Log.i(tag, message);
			break;
		default:
			break;
		} 
    }
    
    public static void i(Class<?> tag, String message) {
        switch (getModel()) {
		case TRUE:
			Log.i(tag.getSimpleName(), message);
			break;
		default:
			break;
		} 
    }

    public static void v(String tag, String message) {
        switch (getModel()) {
		case TRUE:
			Log.v(tag, message);
			break;
		default:
			break;
		} 
    }

    public static void w(String tag, String message) {
        switch (getModel()) {
		case TRUE:
			Log.w(tag, message);
			break;
		default:
			break;
		} 
    }
    
    public static void w(String tag, Throwable e) {
        switch (getModel()) {
		case TRUE:
			Log.w(tag, "", e);
			break;
		default:
			break;
		} 
    }
    
    /**
     * Both tag and message are empty here, so only the throwable's trace carries information.
     */
    public static void w(Throwable e) {
        switch (getModel()) {
		case TRUE:
			Log.w("", "", e);
			break;
		default:
			break;
		} 
    }
    
    public enum DEBUG
	{
		TRUE, FALSE
	}

}
