/*
 * Wraps one named Android SharedPreferences file opened in private mode. Its typed getters pass
 * straight through, and a single put picks the editor method from the runtime type of the value.
 * The editor is created once in the constructor and reused. Every put and clear commits
 * synchronously before returning, so callers need no separate save step.
 */
package com.telbevio.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class UtilsSharedPreferences {

    private SharedPreferences mKV;

    private SharedPreferences.Editor mEditor;

    private Context context;

    public UtilsSharedPreferences(Context context, String name) {
        mKV = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mEditor = mKV.edit();
        this.context = context;
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return mKV.getBoolean(key, defaultValue);
    }

    public int getInt(final String key, final int defaultValue) {
        return mKV.getInt(key, defaultValue);
    }

    public long getLong(final String key, final long defaultValue) {
        return mKV.getLong(key, defaultValue);
    }

    public float getFloat(final String key, final float defaultValue) {
        return mKV.getFloat(key, defaultValue);
    }

    public String getString(final String key, final String defaultValue) {
        return mKV.getString(key, defaultValue);
    }

    public Set getSet(final String key, final Set defaultValue) {
        return mKV.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return mKV.getAll();
    }

    /**
     * Byte is widened to int and null is stored as an empty string. Any type not listed, such as
     * Short or Double, is stored as its toString() text and must be read back with getString.
     */
    public UtilsSharedPreferences put(final String key, final Object value) {
        if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Byte) {
            mEditor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            mEditor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            mEditor.putString(key, (String) value);
        } else if (value instanceof Set) {
            mEditor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            mEditor.putString(key, "");
        } else {
            mEditor.putString(key, value.toString());
        }
        mEditor.commit();
        return this;
    }


    /**
     * Removes every key in this file, not just those written through this instance.
     */
    public UtilsSharedPreferences clear() {
        mEditor.clear();
        mEditor.commit();
        return this;
    }

    public boolean contains(final String key) {
        return mKV.contains(key);
    }
}
