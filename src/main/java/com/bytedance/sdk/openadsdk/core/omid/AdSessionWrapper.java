/*
 * Wraps a measurement session and its AdEvents and drives the session through an integer state
 * machine: 0 new, 1 loaded, 2 loaded with VAST properties, 3 impression sent, 4 finished. The
 * public lifecycle methods map to transitionState, which acts only while OmSdk is active and
 * records the new state only when a step actually ran, so out-of-order calls are ignored. It also
 * edits the session's ad view and friendly obstructions directly. On finish it removes the session
 * from the registry and, for the last active session, tears down the shared event queue, media
 * state and volume observer.
 */
package com.bytedance.sdk.openadsdk.core.omid;

import android.os.Handler;
import android.util.Pair;
import android.view.View;

import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionImpl;
import adsession.FriendlyObstruction;

import media.Position;
import media.VastProperties;

import internal.AdEventsBridge;
import internal.AdSessionRegistry;
import internal.FriendlyObstructionEntry;
import internal.MediaSessionState;
import internal.VolumeMonitor;

import devicevolume.VolumeObserver;

import util.Preconditions;

import adview.AdViewReference;

import publisher.AdSessionState;

import queue.EventQueue;
import queue.EventQueueTask;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one session; sessionState, started and impressionSent are per wrapper, while
 * the registry, event queue and volume monitor touched on finish are shared by all sessions.
 */
public class AdSessionWrapper {
    private final AdEvents adEvents;
    private final AdSession adSession;
    /**
     * Taken from the session's id when the wrapper is built.
     */
    public String sessionId;
    /**
     * Set by subclasses before state 2; used and reset to null when the loaded event is sent, and
     * replaced by non-skippable, autoplay, standalone defaults if still null then.
     */
    public VastProperties vastProperties;
    /**
     * Makes the impression a one-time attempt per wrapper, even when publishing was skipped
     * because the session could not be started.
     */
    private boolean impressionSent = false;
    /**
     * True from a successful load (state 1 or 2) until finish; the media subclass ignores media
     * calls while it is false.
     */
    public boolean started = false;
    /**
     * Current step, 0 to 4 as handled in transitionState; only that method changes it.
     */
    public int sessionState = 0;

    public AdSessionWrapper(AdSession adSession, AdEvents adEvents, View adView) {
        this.adSession = adSession;
        this.adEvents = adEvents;
        this.sessionId = ((AdSessionImpl) adSession).adSessionId;
        setAdView(adView);
    }

    /**
     * Null views are ignored and finished sessions are left alone. Passing the view the session
     * already holds changes nothing, while a new view replaces the reference and resets the
     * session state to idle with a fresh nanosecond timestamp.
     */
    public void setAdView(View adView) {
        if (adView == null) {
            return;
        }
        if (adSession != null) {
            AdSessionImpl impl = (AdSessionImpl) adSession;
            if (!impl.finished) {
                Preconditions.checkNotNull(adView, "AdView is null");
                if (impl.getAdView() != adView) {
                    impl.adViewReference = new AdViewReference(adView);
                    AdSessionState state = impl.adSessionState;
                    state.stateTimeNanos = System.nanoTime();
                    state.state = AdSessionState.State.AD_STATE_IDLE;
                    // Another session tracking the same view loses it
                    Collection<AdSessionImpl> existingSessions = AdSessionRegistry.instance.getSessions();
                    if (existingSessions != null && !existingSessions.isEmpty()) {
                        for (AdSessionImpl existingSession : existingSessions) {
                            // Compared by identity, so only the exact same View instance counts.
                            if (existingSession != impl && existingSession.getAdView() == adView) {
                                existingSession.adViewReference.clear();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * States 1 and 2 both require state 0, so whichever load is reached first wins and the other
     * is then ignored.
     */
    public void notifyLoaded() {
        transitionState(1);
    }

    /**
     * Accepted from states 1, 2 or 3; a session never loaded (state 0) is not finished by this
     * call.
     */
    public void finishSession() {
        transitionState(4);
    }

    /**
     * Only after a load (state 1 or 2), and only once.
     */
    public void notifyImpression() {
        transitionState(3);
    }

    /**
     * No-op on a finished session. A view that is already registered keeps its first purpose; the
     * new purpose is not applied.
     */
    public void addFriendlyObstruction(View friendlyObstruction, FriendlyObstruction friendlyObstructionPurpose) {
        if (adSession != null) {
            AdSessionImpl impl = (AdSessionImpl) adSession;
            if (!impl.finished) {
                if (friendlyObstruction == null) {
                    throw new IllegalArgumentException("FriendlyObstruction is null");
                }
                FriendlyObstructionEntry obstructionEntry = null;
                // Matches by identity on the referenced view.
                for (FriendlyObstructionEntry existingObstructionEntry : impl.friendlyObstructions) {
                    if (existingObstructionEntry.viewReference.get() == friendlyObstruction) {
                        obstructionEntry = existingObstructionEntry;
                        break;
                    }
                }
                if (obstructionEntry == null) {
                    impl.friendlyObstructions.add(new FriendlyObstructionEntry(friendlyObstruction, friendlyObstructionPurpose, null));
                }
            }
        }
    }

    /**
     * The media hooks below do nothing in the base wrapper; MediaAdSessionWrapper gives them
     * behaviour.
     */
    public void startMedia(float duration, boolean muted) {
    }

    public void setVolumeMuted(boolean muted) {
    }

    public boolean isStarted() {
        return this.started;
    }

    public void setSkippable(boolean skippable, float skipOffset) {
    }

    public void onMediaEvent(int eventType) {
    }

    /**
     * Does nothing when the session or events are missing or OmSdk is inactive. Example: with
     * sessionState 0, newState 3 reaches case 3 but fails its 1-or-2 test, so transitioned stays
     * false and sessionState stays 0.
     */
    public void transitionState(int newState) {
        if (this.adSession != null && this.adEvents != null) {
            boolean transitioned = false;
            if (OmSdk.isActive()) {
                switch (newState) {
                    case 1:
                        if (this.sessionState == 0) {
                            // The session is started before the loaded event is published through
                            // the web view held in its state.
                            this.adSession.start();
                            AdEvents events = this.adEvents;
                            Preconditions.checkSessionActive(events.adSession);
                            Preconditions.checkEventOwner(events.adSession);
                            AdSessionImpl impl = events.adSession;
                            // Throws if the session has already recorded a loaded event.
                            if (impl.loadedEventSent) {
                                throw new IllegalStateException("Loaded event can only be sent once");
                            }
                            AdSessionState state = impl.adSessionState;
                            AdEventsBridge.instance.callMethod(state.getWebView(), "publishLoadedEvent");
                            impl.loadedEventSent = true;
                            this.started = true;
                            transitioned = true;
                            break;
                        }
                        break;
                    case 2:
                        if (this.sessionState == 0) {
                            this.adSession.start();
                            // These defaults describe a non-skippable, auto-playing, standalone ad
                            // when no subclass has set properties.
                            if (this.vastProperties == null) {
                                this.vastProperties = new VastProperties(false, null, true, Position.STANDALONE);
                            }
                            AdEvents events = this.adEvents;
                            VastProperties properties = this.vastProperties;
                            Preconditions.checkNotNull(properties, "VastProperties is null");
                            Preconditions.checkSessionActive(events.adSession);
                            Preconditions.checkEventOwner(events.adSession);
                            AdSessionImpl impl = events.adSession;
                            JSONObject object = new JSONObject();
                            try {
                                object.put("skippable", properties.skippable);
                                // skipOffset is written only for skippable ads. Example: skippable
                                // with offset 5 gives skippable true, skipOffset 5, autoPlay true
                                // and position STANDALONE; a non-skippable ad omits skipOffset.
                                if (properties.skippable) {
                                    object.put("skipOffset", properties.skipOffset);
                                }
                                object.put("autoPlay", properties.autoPlay);
                                object.put("position", properties.position);
                            } catch (JSONException e) {
                                // A JSON error is only logged; the loaded event is still published
                                // with whatever keys were written.
                                Preconditions.logError("VastProperties: JSON error", e);
                            }
                            if (impl.loadedEventSent) {
                                throw new IllegalStateException("Loaded event can only be sent once");
                            }
                            AdSessionState state = impl.adSessionState;
                            AdEventsBridge.instance.callMethod(state.getWebView(), "publishLoadedEvent", object);
                            impl.loadedEventSent = true;
                            this.started = true;
                            // Cleared so the properties are used once.
                            this.vastProperties = null;
                            transitioned = true;
                            break;
                        }
                        break;
                    case 3:
                        // Requires a prior load; from state 0 or 4 nothing happens and the state
                        // is unchanged.
                        if (!this.impressionSent) {
                            if (this.sessionState == 1 || this.sessionState == 2) {
                                AdEvents events = this.adEvents;
                                Preconditions.checkImpressionAllowed(events.adSession);
                                Preconditions.checkEventOwner(events.adSession);
                                // Tries to start a session that is not yet active and swallows
                                // failures; the impression is published only if the session is
                                // active afterwards.
                                if (!events.adSession.isActive()) {
                                    try {
                                        events.adSession.start();
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (events.adSession.isActive()) {
                                    AdSessionImpl impl = events.adSession;
                                    if (impl.impressionEventSent) {
                                        throw new IllegalStateException("Impression event can only be sent once");
                                    }
                                    AdSessionState state = impl.adSessionState;
                                    AdEventsBridge.instance.callMethod(state.getWebView(), "publishImpressionEvent");
                                    impl.impressionEventSent = true;
                                }
                                // Set even when the session stayed inactive, so the impression is
                                // not attempted again and the state still becomes 3.
                                this.impressionSent = true;
                                transitioned = true;
                                break;
                            }
                        }
                        break;
                    case 4:
                        // Finishing needs a loaded or impressed session and runs once; state 0 and
                        // repeated finishes are ignored.
                        if (this.sessionState != 0 && this.sessionState != 4) {
                            AdSessionImpl impl = (AdSessionImpl) this.adSession;
                            // If the session is already finished, only the wrapper's started flag
                            // and state change.
                            if (!impl.finished) {
                                impl.adViewReference.clear();
                                if (!impl.finished) {
                                    impl.friendlyObstructions.clear();
                                }
                                impl.finished = true;
                                AdSessionState state = impl.adSessionState;
                                AdEventsBridge.instance.callMethod(state.getWebView(), "finishSession");
                                AdSessionRegistry registry = AdSessionRegistry.instance;
                                // Read before the removal, so teardown runs only when this removal
                                // takes the active count to zero.
                                boolean hadActiveSessions = registry.hasActiveSessions();
                                registry.adSessions.remove(impl);
                                registry.activeAdSessions.remove(impl);
                                // The last active session is gone: stop all tracking
                                if (hadActiveSessions && !registry.hasActiveSessions()) {
                                    VolumeMonitor volumeMonitor = VolumeMonitor.getInstance();
                                    Objects.requireNonNull(volumeMonitor);
                                    EventQueue eventQueue = EventQueue.instance;
                                    Objects.requireNonNull(eventQueue);
                                    Handler timerHandler = EventQueue.timerHandler;
                                    // The timer is stopped and dropped so no further ticks run;
                                    // the queue entries are then cleared and a task with the
                                    // emptied queue is posted to the main handler.
                                    if (timerHandler != null) {
                                        timerHandler.removeCallbacks(EventQueue.timerRunnable);
                                        EventQueue.timerHandler = null;
                                    }
                                    eventQueue.entries.clear();
                                    EventQueue.mainHandler.post(new EventQueueTask(eventQueue));
                                    MediaSessionState mediaSessionState = MediaSessionState.instance;
                                    // The media session state is reset and the volume observer is
                                    // unregistered from its context's content resolver, so device
                                    // volume changes stop arriving.
                                    mediaSessionState.observing = false;
                                    mediaSessionState.foreground = false;
                                    mediaSessionState.listener = null;
                                    VolumeObserver volumeObserver = volumeMonitor.volumeObserver;
                                    volumeObserver.context.getContentResolver().unregisterContentObserver(volumeObserver);
                                }
                                // Destroyed and nulled only after the finishSession bridge call,
                                // because that call reads the web view from this state.
                                impl.adSessionState.destroy();
                                impl.adSessionState = null;
                            }
                            // Clearing started makes the media subclass ignore any further events
                            // on this finished session.
                            this.started = false;
                            transitioned = true;
                            break;
                        }
                        break;
                }
            }
            // Only a step that ran updates sessionState; every rejected call leaves it as it was.
            if (transitioned) {
                this.sessionState = newState;
            }
        }
    }

    /**
     * Applies each pair in order; on an unfinished session a null view throws and the remaining
     * pairs are skipped.
     */
    public void addFriendlyObstructions(Set<Pair<View, FriendlyObstruction>> friendlyObstructions) {
        for (Pair<View, FriendlyObstruction> purposePair : friendlyObstructions) {
            addFriendlyObstruction(purposePair.first, purposePair.second);
        }
    }
}
