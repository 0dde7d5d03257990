package com.torvotia.general;

/**
 * Calls from the native side into the game's JavaScript.
 */
public interface IPlatfrom {

    void callback(String methodName, String str);

    void callback(String methodName, String str1, String str2);
}
