/*
 * Checks on plate strings and a non-empty test.
 */
package com.dalribex.illegal.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * 判断是不是一个合法的车牌号
     */
    public final static String CARREGULAR = "^[A-Z]{1}[A-Z_0-9]{5}$";

    /**
     * 判断是否是标准的车牌号
     *
     * @param inputStr
     * @return
     */

    public static boolean isStandard(String inputStr) {
        if (!isNotEmpty(inputStr)) {
            return false;
        }
        // Any non-empty string whose trimmed length is not 5 passes, so "A1234" is rejected and
        // "AB1234" accepted. Since isNotEmpty does not trim, "   " trims to length 0 and also
        // passes.
        int length = inputStr.trim().length();
        return length == 5 ? false : true;

    }

    /**
     * 验证车牌
     *
     * @param carnumber
     * @return
     */
    public static boolean isCarnumberNO(String carnumber) {
        // Whole-string match of one CJK ideograph, one uppercase letter and five uppercase
        // letters, digits or underscores, seven characters in all.
        String carnumRegex = "[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
        if (TextUtils.isEmpty(carnumber))
            return false;
        else
            return carnumber.matches(carnumRegex);
    }

    /**
     * 判断是否为非空字符串
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        if (str != null && str.length() != 0) {
            return true;
        }
        return false;
    }
}
