/*
 * Reads typed values from a loosely typed map, returning the caller's default when the map is null
 * or empty or the key's value is null or empty by ObjectUtils' test.
 */
package com.telbevio.customer.utils;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.Map;

public class MapUtil {
    /**
     * A non-empty value that is not a String fails the cast with ClassCastException rather than
     * yielding def.
     */
    public static String getStr(Map<String, Object> map, String key, String def) {
        if (map == null || map.isEmpty()) {
            return def;
        } else if (ObjectUtils.isNotEmpty(map.get(key))) {
            return (String) map.get(key);
        } else {
            return def;
        }
    }

    /**
     * Any Number is narrowed with intValue, so 3.9 gives 3; a non-empty String such as "5" is not
     * parsed and gives def.
     */
    public static int getInt(Map<String, Object> map, String key, int def) {
        if (map == null || map.isEmpty()) {
            return def;
        } else if (ObjectUtils.isNotEmpty(map.get(key))) {
            if (map.get(key) instanceof Number) {
                return ((Number) (map.get(key))).intValue();
            } else {
                return def;
            }
        } else {
            return def;
        }
    }
}
