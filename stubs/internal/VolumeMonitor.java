/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package internal;

import android.content.Context;
import android.provider.Settings;

import devicevolume.VolumeObserver;

/** The device's music volume, 0 to 1, kept current by a VolumeObserver while sessions are active. */
public class VolumeMonitor {
    private static final VolumeMonitor instance = new VolumeMonitor();
    public float deviceVolume;
    public VolumeObserver volumeObserver;

    public static VolumeMonitor getInstance() {
        return instance;
    }

    /** Observes on the given context; without one, on the context it observed before. */
    public void start(Context context) {
        if (context != null) {
            volumeObserver = new VolumeObserver(context.getApplicationContext());
        }
        deviceVolume = volumeObserver.readVolume();
        volumeObserver.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }
}
