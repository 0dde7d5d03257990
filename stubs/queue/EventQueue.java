/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package queue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Work for the main thread, run by a timer while sessions are active. */
public class EventQueue {
    public static final EventQueue instance = new EventQueue();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler timerHandler;
    public static final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            mainHandler.post(new EventQueueTask(instance));
            if (timerHandler != null) {
                timerHandler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };
    private static final long INTERVAL_MILLIS = 200;
    public final List<Runnable> entries = new ArrayList<>();

    public static void startTimer() {
        timerHandler = new Handler(Looper.getMainLooper());
        timerHandler.postDelayed(timerRunnable, INTERVAL_MILLIS);
    }
}
