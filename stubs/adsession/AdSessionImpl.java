/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adsession;

import android.content.Context;
import android.view.View;

import adview.AdViewReference;
import internal.AdSessionRegistry;
import internal.FriendlyObstructionEntry;
import internal.MediaSessionState;
import internal.VolumeMonitor;
import publisher.AdSessionState;
import queue.EventQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdSessionImpl extends AdSession {
    public final AdSessionConfiguration configuration;
    public final String adSessionId = UUID.randomUUID().toString();
    public final List<FriendlyObstructionEntry> friendlyObstructions = new ArrayList<>();
    public AdSessionState adSessionState;
    public AdViewReference adViewReference = new AdViewReference(null);
    public boolean started;
    public boolean finished;
    public boolean loadedEventSent;
    public boolean impressionEventSent;

    AdSessionImpl(AdSessionConfiguration configuration, SessionContext context) {
        this.configuration = configuration;
        this.adSessionState = new AdSessionState(context);
    }

    public View getAdView() {
        return adViewReference.get();
    }

    public boolean isActive() {
        return started && !finished;
    }

    /**
     * Starts once. The first active session starts the tracking that the finish of the last one
     * stops: the volume observer, the event queue's timer and the media session state.
     */
    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        View adView = getAdView();
        Context context = adView == null ? null : adView.getContext();
        AdSessionRegistry registry = AdSessionRegistry.instance;
        registry.activeAdSessions.add(this);
        if (registry.activeAdSessions.size() == 1) {
            VolumeMonitor.getInstance().start(context);
            EventQueue.startTimer();
            MediaSessionState mediaSessionState = MediaSessionState.instance;
            mediaSessionState.observing = true;
            mediaSessionState.foreground = true;
            mediaSessionState.listener = registry;
        }
        adSessionState.start(context);
    }
}
