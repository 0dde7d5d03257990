/* Stand-in for the Cocos engine's activity, the host here: only the GL thread that the project calls. */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    /** Runs the task on the game's GL thread, one of its own, not the caller's. */
    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
