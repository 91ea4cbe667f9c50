/*
 * Shared string constants for result codes: text codes such as "SUCCESS" and "nodata", plus the
 * status values "0" and "1".
 */
package com.dalribex.illegal.utils;

public class MsgCodeUtil {

	public final static String EXISTS = "exists";
	public final static String NOEXISTS = "noexists";
	public final static String OK = "SUCCESS";
	public final static String ERROR = "error";
	public final static String NO_DATA = "nodata";
	public final static String STATUS_OK = "0";
	public final static String STATUS_ERROR = "1";

}
