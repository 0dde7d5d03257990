/*
 * Adds video media events on top of AdSessionWrapper, sending each through the MediaEvents object
 * attached by the factory. setSkippable records VAST properties and asks for the load step that
 * carries them (state 2). Media calls are dropped until a load has set started, and again after
 * finish clears it. Integer event codes map to named media events published to the session's web
 * view; volume is reported as 0 or 1 from the muted flag, plus the device volume, and startMedia
 * sends the duration together with the volume.
 */
package com.bytedance.sdk.openadsdk.core.omid;

import android.view.View;

import androidx.annotation.NonNull;

import adsession.AdEvents;
import adsession.AdSession;

import media.InteractionType;
import media.MediaEvents;
import media.PlayerState;
import media.Position;
import media.VastProperties;

import internal.AdEventsBridge;
import internal.VolumeMonitor;

import util.Preconditions;

import json.JsonUtils;

import publisher.AdSessionState;

import java.util.Objects;

import org.json.JSONObject;

public class MediaAdSessionWrapper extends AdSessionWrapper {
    @NonNull
    private final MediaEvents mediaEvents;
    /**
     * Only setVolumeMuted writes this; the muted argument of startMedia does not change it, so
     * later volume events report from this field.
     */
    private boolean muted;

    public MediaAdSessionWrapper(@NonNull AdSession adSession, @NonNull AdEvents adEvents, @NonNull View adView, @NonNull MediaEvents mediaEvents) {
        super(adSession, adEvents, adView);
        this.mediaEvents = mediaEvents;
    }

    /**
     * The skip offset is kept only for skippable ads: (true, 5) stores a skippable properties
     * object with offset 5, while (false, 5) drops the 5. The load runs only from state 0; after
     * that the properties stay stored but are not sent.
     */
    @Override
    public void setSkippable(boolean skippable, float skipOffset) {
        Position position = Position.STANDALONE;
        if (skippable) {
            this.vastProperties = new VastProperties(true, skipOffset, true, position);
        } else {
            this.vastProperties = new VastProperties(false, null, true, position);
        }
        transitionState(2);
    }

    /**
     * Codes: 0 pause, 1 resume, 2 and 14 skipped, 4 and 5 buffer start and finish, 6 to 9 the
     * quartiles and complete, 10 and 11 player state, 12 volume, 13 click interaction; 3 and any
     * other code are ignored.
     */
    @Override
    public void onMediaEvent(int eventType) {
        // Before load or after finish, started is false and the event is dropped without an
        // exception.
        if (!isStarted()) {
            return;
        }
        switch (eventType) {
            case 0: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "pause", null);
                return;
            }
            case 1: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "resume", null);
                return;
            }
            case 2:
            case 14: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "skipped", null);
                return;
            }
            case 4: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "bufferStart", null);
                return;
            }
            case 5: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "bufferFinish", null);
                return;
            }
            case 6: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "firstQuartile", null);
                return;
            }
            case 7: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "midpoint", null);
                return;
            }
            case 8: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "thirdQuartile", null);
                return;
            }
            case 9: {
                MediaEvents events = this.mediaEvents;
                Preconditions.checkSessionActive(events.adSession);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "complete", null);
                return;
            }
            // Player state changes go through MediaEvents itself instead of the bridge.
            case 10:
                this.mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                return;
            case 11:
                this.mediaEvents.playerStateChange(PlayerState.NORMAL);
                return;
            case 12: {
                MediaEvents mediaEvents = this.mediaEvents;
                // Volume is binary: muted gives 0 and unmuted gives 1, sent with the current
                // device volume.
                float volume = this.muted ? 0.0f : 1.0f;
                mediaEvents.setVolume(volume);
                Preconditions.checkSessionActive(mediaEvents.adSession);
                JSONObject object = new JSONObject();
                JsonUtils.put(object, "mediaPlayerVolume", volume);
                JsonUtils.put(object, "deviceVolume", VolumeMonitor.getInstance().deviceVolume);
                AdSessionState state = mediaEvents.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "volumeChange", object);
                return;
            }
            // The interaction type is always CLICK, so this null check cannot fail.
            case 13: {
                MediaEvents events = this.mediaEvents;
                InteractionType interactionType = InteractionType.CLICK;
                Preconditions.checkNotNull(interactionType, "InteractionType is null");
                Preconditions.checkSessionActive(events.adSession);
                JSONObject object = new JSONObject();
                JsonUtils.put(object, "interactionType", interactionType);
                AdSessionState state = events.adSession.adSessionState;
                AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "adUserInteraction", object);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Sends the start event with duration and volume; like the other media calls, it is ignored
     * before load.
     */
    @Override
    public void startMedia(float duration, boolean muted) {
        if (!isStarted()) {
            return;
        }
        MediaEvents mediaEvents = this.mediaEvents;
        // Volume is 0 when muted, otherwise 1.
        float finalVolume = muted ? 0.0f : 1.0f;
        Objects.requireNonNull(mediaEvents);
        // Duration must be positive: 0 or a negative value throws IllegalArgumentException before
        // anything is sent.
        if (duration <= 0.0f) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        mediaEvents.setVolume(finalVolume);
        Preconditions.checkSessionActive(mediaEvents.adSession);
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "duration", duration);
        JsonUtils.put(object, "mediaPlayerVolume", finalVolume);
        JsonUtils.put(object, "deviceVolume", VolumeMonitor.getInstance().deviceVolume);
        AdSessionState state = mediaEvents.adSession.adSessionState;
        AdEventsBridge.instance.publishMediaEvent(state.getWebView(), "start", object);
    }

    /**
     * Stores the flag, then publishes a volume change; before load the event is dropped, but the
     * flag is kept for later volume events.
     */
    @Override
    public void setVolumeMuted(boolean muted) {
        this.muted = muted;
        onMediaEvent(12);
    }
}
