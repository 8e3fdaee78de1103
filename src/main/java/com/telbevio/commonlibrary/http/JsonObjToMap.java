/*
 * Copies the top-level entries of a JSONObject into a key-sorted TreeMap of strings, whereas
 * ObjToMap reads an object's fields.
 */
package com.telbevio.commonlibrary.http;

import android.util.Log;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 将jsonobject转换成treemap对象函数
 */

public class JsonObjToMap {
    public static final String TAG=JsonObjToMap.class.getSimpleName();

    /**
     * 转换方法
     */
    public static TreeMap<String, String> obj2map (JSONObject obj) {
        // Returns an empty map for null input; if a lookup throws partway through, the entries
        // copied so far are returned.
        TreeMap<String, String> map = new TreeMap<>();
        try {
            if (obj == null) {
                Log.i(TAG, "obj is null");
            } else {
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key,obj.getString(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return map;
    }
}
