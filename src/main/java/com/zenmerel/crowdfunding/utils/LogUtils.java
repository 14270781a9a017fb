/*
 * Writes debug, error and warning messages to Android's log, under one shared tag unless the
 * caller names one.
 */
package com.zenmerel.crowdfunding.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "crowdfunding";

    private LogUtils() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", since Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }
}
