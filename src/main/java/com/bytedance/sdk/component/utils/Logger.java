/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
