/*
 * Robolectric tests of the sessions that AdSessionFactory wraps. Each test activates OmSdk on a
 * fresh Activity, drives sessions through the wrapper, and checks two things: the last script
 * their WebView evaluated, and the state kept in the static AdSessionRegistry. impl maps a wrapper
 * back to its AdSessionImpl by session id, and Example uses it too. The registry outlives a single
 * test, so tests that create sessions end by finishing them or removing them from it.
 */
package com.bytedance.sdk.openadsdk.core.omid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import adsession.AdSessionImpl;
import adsession.FriendlyObstruction;
import adsession.VerificationScriptResource;
import internal.AdSessionRegistry;
import internal.MediaSessionState;
import queue.EventQueue;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmSessionTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Activation runs before every test because session creation throws
        // IllegalArgumentException without a partner, as the second test shows.
        OmSdk.activate("partner", "1.0", "var omid = 1;");
    }

    /** The OM session that a wrapper holds, found by its id among the registered sessions. */
    public static AdSessionImpl impl(AdSessionWrapper wrapper) {
        // A linear scan by id; a finished session is no longer registered, so this then returns
        // null.
        for (AdSessionImpl session : AdSessionRegistry.instance.getSessions()) {
            if (session.adSessionId.equals(wrapper.sessionId)) {
                return session;
            }
        }
        return null;
    }

    private static String lastScript(WebView webView) {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void htmlSessionPublishesLoadedImpressionAndFinishIntoItsWebView() {
        WebView webView = new WebView(activity);
        AdSessionWrapper wrapper = AdSessionFactory.createHtmlSession(webView);
        wrapper.notifyImpression();
        // Nothing reaches the WebView, not even an ignored call, so the shadow still has no
        // script.
        assertNull("an impression before loaded is ignored", lastScript(webView));
        wrapper.notifyLoaded();
        assertEquals("omidBridge.publishLoadedEvent()", lastScript(webView));
        wrapper.notifyImpression();
        assertEquals("omidBridge.publishImpressionEvent()", lastScript(webView));
        wrapper.notifyLoaded();
        // The repeat loaded leaves sessionState at the value the impression set.
        assertEquals("a second loaded event is ignored", 3, wrapper.sessionState);
        wrapper.finishSession();
        assertEquals("omidBridge.finishSession()", lastScript(webView));
        assertNull(impl(wrapper));
    }

    @Test
    public void htmlSessionNeedsAPartnerAndAWebView() throws Exception {
        assertEquals("WebView is null", assertThrows(IllegalArgumentException.class, () -> AdSessionFactory.createHtmlSession(null)).getMessage());
        // OmSdk has no way to deactivate, so the private partner is cleared by reflection and put
        // back in finally; otherwise later tests in the same JVM would run without a partner.
        Field partner = OmSdk.class.getDeclaredField("partner");
        partner.setAccessible(true);
        Object activated = partner.get(null);
        partner.set(null, null);
        try {
            assertThrows(IllegalArgumentException.class, () -> AdSessionFactory.createHtmlSession(new WebView(activity)));
            assertThrows(IllegalArgumentException.class, () -> AdSessionFactory.createMediaSession(new View(activity), Collections.emptySet()));
        } finally {
            partner.set(null, activated);
        }
    }

    @Test
    public void mediaSessionSendsVastLoadedStartAndMediaEventsIntoItsOwnWebView() {
        AdSessionWrapper wrapper = AdSessionFactory.createMediaSession(new View(activity), Collections.emptySet());
        // Before loaded, media start and events are dropped without creating the session's
        // WebView, as the next line checks.
        wrapper.startMedia(0f, false);
        wrapper.onMediaEvent(0);
        assertNull("media events before loaded are dropped", impl(wrapper).adSessionState.getWebView());
        wrapper.setSkippable(true, 5f);
        WebView webView = impl(wrapper).adSessionState.getWebView();
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("var omid = 1;"));
        // The skip settings come through as JSON: 5f appears as skipOffset 5.
        assertEquals("omidBridge.publishLoadedEvent({\"skippable\":true,\"skipOffset\":5,\"autoPlay\":true,\"position\":\"standalone\"})", lastScript(webView));
        wrapper.notifyLoaded();
        // The second loaded event is ignored, so sessionState stays where setSkippable left it.
        assertEquals("a second loaded event is ignored", 2, wrapper.sessionState);
        wrapper.startMedia(30f, false);
        // Only the prefix is compared because the device volume that follows depends on the host.
        assertTrue(lastScript(webView).startsWith("omidBridge.publishMediaEvent(\"start\",{\"duration\":30,\"mediaPlayerVolume\":1,\"deviceVolume\":"));
        assertEquals("Invalid Media duration", assertThrows(IllegalArgumentException.class, () -> wrapper.startMedia(0f, false)).getMessage());
        // Each index is the event code passed to onMediaEvent; null marks codes the test skips,
        // and codes 2 and 14 both send skipped.
        String[] events = {"pause", "resume", "skipped", null, "bufferStart", "bufferFinish", "firstQuartile", "midpoint", "thirdQuartile", "complete",
                "playerStateChange\",{\"state\":\"fullscreen\"}", "playerStateChange\",{\"state\":\"normal\"}", null, "adUserInteraction\",{\"interactionType\":\"click\"}", "skipped"};
        for (int code = 0; code < events.length; code++) {
            if (events[code] != null) {
                wrapper.onMediaEvent(code);
                assertTrue(code + ": " + lastScript(webView), lastScript(webView).startsWith("omidBridge.publishMediaEvent(\"" + events[code]));
            }
        }
        wrapper.setVolumeMuted(true);
        // Muting reports a player volume of 0.
        assertTrue(lastScript(webView).startsWith("omidBridge.publishMediaEvent(\"volumeChange\",{\"mediaPlayerVolume\":0,"));
        wrapper.finishSession();
        assertEquals("omidBridge.finishSession()", lastScript(webView));
        wrapper.onMediaEvent(0);
        // After finishing, events are dropped, so the last script is still the finish.
        assertEquals("events after the finish are dropped", "omidBridge.finishSession()", lastScript(webView));
    }

    @Test
    public void verificationResourcesWithoutKeyBecomeUrlOnlyAndWithoutUrlAreDropped() throws Exception {
        URL full = new URL("https://verify.test/full.js");
        URL urlOnly = new URL("https://verify.test/url-only.js");
        // A HashSet has no fixed order, so the loop below matches scripts by URL rather than by
        // position.
        Set<VerificationResource> resources = new HashSet<>();
        resources.add(new VerificationResource("vendor", full, "params"));
        resources.add(new VerificationResource(null, urlOnly, "params"));
        // Without a URL a resource is dropped; without a vendor key it is kept as URL-only, and
        // its parameters are dropped too.
        resources.add(new VerificationResource("vendor", null, "params"));
        AdSessionWrapper wrapper = AdSessionFactory.createMediaSession(new View(activity), resources);
        List<VerificationScriptResource> scripts = impl(wrapper).adSessionState.sessionContext.verificationScriptResources;
        assertEquals(2, scripts.size());
        for (VerificationScriptResource script : scripts) {
            boolean isFull = script.resourceUrl.equals(full);
            assertTrue(isFull || script.resourceUrl.equals(urlOnly));
            assertEquals(isFull ? "vendor" : null, script.vendorKey);
            assertEquals(isFull ? "params" : null, script.verificationParameters);
        }
        // Loading writes both kept verification URLs into the HTML given to the session's WebView.
        wrapper.notifyLoaded();
        String html = shadowOf(impl(wrapper).adSessionState.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(full.toString()) && html.contains(urlOnly.toString()));
        wrapper.finishSession();
    }

    @Test
    public void adViewMovesBetweenSessionsAndObstructionsRegisterOnce() {
        View adView = new View(activity);
        View closeButton = new View(activity);
        AdSessionWrapper first = AdSessionFactory.createMediaSession(adView, Collections.emptySet());
        AdSessionWrapper second = AdSessionFactory.createMediaSession(new View(activity), Collections.emptySet());
        // Moving the view clears it from the first session.
        second.setAdView(adView);
        assertNull(impl(first).getAdView());
        assertSame(adView, impl(second).getAdView());
        second.addFriendlyObstruction(closeButton, FriendlyObstruction.CLOSE_AD);
        // closeButton is already registered, so this adds nothing and the first purpose, CLOSE_AD,
        // stays.
        second.addFriendlyObstructions(Collections.singleton(Pair.create(closeButton, FriendlyObstruction.OTHER)));
        second.addFriendlyObstructions(Collections.singleton(Pair.create(new View(activity), FriendlyObstruction.VIDEO_CONTROLS)));
        assertEquals(2, impl(second).friendlyObstructions.size());
        assertEquals(FriendlyObstruction.CLOSE_AD, impl(second).friendlyObstructions.get(0).purpose);
        // A null view is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> second.addFriendlyObstruction(null, FriendlyObstruction.OTHER));
        // These sessions were never loaded or finished, so they are removed from the static
        // registry directly to keep them out of later tests.
        AdSessionRegistry.instance.adSessions.removeAll(List.of(impl(first), impl(second)));
    }

    @Test
    public void finishingTheLastActiveSessionStopsTracking() {
        AdSessionWrapper first = AdSessionFactory.createHtmlSession(new WebView(activity));
        AdSessionWrapper second = AdSessionFactory.createMediaSession(new View(activity), Collections.emptySet());
        // Loading starts each session; the first one to start turns on the volume observer, the
        // event queue timer and media state observing.
        first.notifyLoaded();
        second.notifyLoaded();
        first.finishSession();
        // One session is still active, so tracking stays on.
        assertTrue(MediaSessionState.instance.observing);
        assertTrue(EventQueue.timerHandler != null);
        // Finishing the last active session turns tracking off and clears the timer handler.
        second.finishSession();
        assertFalse(AdSessionRegistry.instance.hasActiveSessions());
        assertFalse(MediaSessionState.instance.observing);
        assertNull(EventQueue.timerHandler);
    }
}
