package com.torvotia.general.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvotia.general.BuildConfig;

import org.cocos2dx.javascript.SDKWrapper;

/**
 * String settings in the app's SharedPreferences, on the context the game handed to SDKWrapper.
 */
public class SPUtils {

    private static SharedPreferences preferences() {
        Context context = SDKWrapper.getInstance().getContext();
        return context.getSharedPreferences(BuildConfig.LIBRARY_PACKAGE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Returns null for a key that was never put.
     */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }
}
