package com.zenmerel.crowdfunding.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmerel.crowdfunding.App;

/**
 * SharedPreferences store of the keys in constant/ConfigValue. A missing String reads "" and a
 * missing int reads -1 unless the caller gives a default.
 */
public class SPUtils {
    private static volatile SPUtils spUtils = null;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                if (spUtils == null) {
                    spUtils = new SPUtils();
                }
            }
        }
        return spUtils;
    }

    /**
     * Looked up on each call, so it always belongs to the current application context.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }
}
