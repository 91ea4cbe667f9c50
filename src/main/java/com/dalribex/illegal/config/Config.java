package com.dalribex.illegal.config;

import com.dalribex.illegal.utils.LogUtil;

/**
 * Build-wide switches.
 */
public class Config {

	/**
	 * Read by LogUtil: TRUE writes its logs, FALSE drops them.
	 */
	public static LogUtil.DEBUG DEVELOPER_MODE = LogUtil.DEBUG.FALSE;
}
