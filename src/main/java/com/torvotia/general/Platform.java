/*
 * Sends calls from Java into the Cocos JavaScript layer. It builds a script that invokes a
 * function on window["UMNativeSdk"] with one or two string arguments, then evaluates it. The
 * instance callback methods post the evaluation to the Cocos GL thread through SDKWrapper's
 * activity. The static callUmNative and callUmNativeWithData evaluate on the calling thread.
 */
package com.torvotia.general;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Platform implements IPlatfrom {

    @Override
    public void callback(final String methodName, final String str) {
        ((Cocos2dxActivity)SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                evaluateUmNative(methodName, str);
            }
        });
    }

    @Override
    public void callback(final String methodName, final String str1, final String str2) {
        ((Cocos2dxActivity)SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                evaluateUmNativeWithData(methodName, str1, str2);
            }
        });
    }

    // Calls window["UMNativeSdk"].<func>(...) in the Cocos JavaScript context
    private static void evaluateUmNative(final String func, final String args) {
        // Example: func "onReward" and args "ok" evaluate window["UMNativeSdk"].onReward("ok");
        // with the argument placed inside double quotes as given.
        Cocos2dxJavascriptJavaBridge.evalString("window[\"UMNativeSdk\"]." + func + "(\"" + args + "\");");
    }

    private static void evaluateUmNativeWithData(final String func, final String args, final String data) {
        Cocos2dxJavascriptJavaBridge.evalString("window[\"UMNativeSdk\"]." + func + "(\"" + args + "\",\"" + data + "\" );");
    }

    /**
     * Unlike callback, evaluates immediately on whichever thread calls it, with no hop to the GL
     * thread.
     */
    public static void callUmNativeWithData(final String code, final String args, final String data) {
        evaluateUmNativeWithData(code, args, data);
    }

    public static void callUmNative(final String code, final String args) {
        evaluateUmNative(code, args);
    }
}
