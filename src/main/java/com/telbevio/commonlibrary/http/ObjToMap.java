package com.telbevio.commonlibrary.http;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

/**
 * 将对象字段名称和字段值封装到treemap中
 */

public class ObjToMap
{
    public static final String TAG=ObjToMap.class.getSimpleName();

    /**
     * 将对象字段名称和字段值封装到treemap中
     */
    public static TreeMap<String, Object> obj2map (Object obj) {
        // Reads public instance fields only, inherited ones included; null values are left out. Primitive
        // fields are never null, so an unset int is still sent as 0. Returns an empty map, never
        // null, on null input or a reflection failure.
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            if (obj == null) {
                Log.i(TAG, "obj is null");
            } else {
                Field[] fs = obj.getClass().getFields();
                Log.i(TAG, ""+fs.length);
                for (Field field : fs) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    String key = field.getName();
                    Object value = field.get(obj);
                    if (value != null) {

                        map.put(key, value);

                        Log.i(TAG,key+"----"+value);
                    }
                }
            }
            Log.i(TAG, "ObjToMap success");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return map;
    }
}
