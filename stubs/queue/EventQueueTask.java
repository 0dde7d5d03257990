/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package queue;

import java.util.ArrayList;

/** Runs and removes the entries the queue holds. */
public class EventQueueTask implements Runnable {
    private final EventQueue queue;

    public EventQueueTask(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        for (Runnable entry : new ArrayList<>(queue.entries)) {
            queue.entries.remove(entry);
            entry.run();
        }
    }
}
