/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import internal.VolumeMonitor;

/** Watches the system settings and updates VolumeMonitor's device volume on a change. */
public class VolumeObserver extends ContentObserver {
    public final Context context;

    public VolumeObserver(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    public float readVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0.0f : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    @Override
    public void onChange(boolean selfChange) {
        VolumeMonitor.getInstance().deviceVolume = readVolume();
    }
}
