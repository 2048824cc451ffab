package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file ("user", "state", "toChat", "class_info").
 */
public class SharedPreferencesHelper {

    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Stores the value under its own type (String, Integer, Boolean, Float, Long; others as text;
     * null removes the key). */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /** The stored value as it was put, or defaultObject when the key is absent. */
    public Object getSharedPreference(String key, Object defaultObject) {
        Object value = sp.getAll().get(key);
        return value == null ? defaultObject : value;
    }
}
