/*
 * Stand-in for the Cocos engine's JavaScript bridge. There is no JavaScript VM here: the script
 * that the engine would run is logged under this class's tag.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
