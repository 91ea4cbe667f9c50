/*
 * Static list helpers: an empty check, copying map values into lists, and splitting a string into
 * a list.
 */
package com.dalribex.illegal.utils;

import com.dalribex.illegal.http.response.ProvinceModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 遍历map
     *
     * @param map
     * @return
     */
    public static List<Integer> ergodicMap(Map<String, Integer> map) {

        // Values come out in the map's key iteration order and null values are kept; unlike
        // iteratorMap, there is no null check on the map itself.
        Set<String> key = map.keySet();
        List<Integer> list = new ArrayList<Integer>();
        Iterator<String> it = key.iterator();
        while (it.hasNext()) {
            String s = it.next();
            list.add(map.get(s));
        }
        return list;
    }

    /**
     * 遍历获得位置
     *
     * @param map
     * @return
     */
    public static List<ProvinceModel> iteratorMap(Map<String, ProvinceModel> map) {
        if (map == null) {
            return null;
        }
        List<ProvinceModel> provinceModels = new ArrayList<ProvinceModel>();
        Iterator<String> itera = map.keySet().iterator();
        while (itera.hasNext()) {
            provinceModels.add(map.get(itera.next()));
        }
        return provinceModels;
    }

    /**
     * 将字符通过规定符号分割成list对象
     *
     * @param str
     * @param reg
     * @return
     */
    public static List<String> strConvertList(String str, String reg) {
        // reg is a regular expression, not a literal. String.split drops trailing empty pieces, so
        // "a,b,," split on "," gives [a, b], while an empty string gives a one-element list
        // holding the empty string.
        if (str == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        String[] strs = str.split(reg);
        for (int i = 0; i < strs.length; i++) {
            list.add(strs[i]);
        }
        return list;
    }

}
