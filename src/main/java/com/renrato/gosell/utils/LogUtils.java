/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.renrato.gosell.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "GoSell";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
