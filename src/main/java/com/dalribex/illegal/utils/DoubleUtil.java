/*
 * Formats a Double to exactly two decimals, so 1.0 gives "1.00"; null gives an empty string.
 */
package com.dalribex.illegal.utils;

import java.text.DecimalFormat;

public class DoubleUtil {
	public static String strTOformat(Double value) {
		if (value == null) {
			return "";
		} else {
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(value);
		}
	}
	
	
	
}
