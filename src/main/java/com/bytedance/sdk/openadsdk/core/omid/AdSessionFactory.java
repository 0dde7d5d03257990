/*
 * Builds measurement sessions of two kinds from the partner and script held by OmSdk: an HTML
 * display session bound to a WebView, and a native video session that loads a list of verification
 * scripts and gets a MediaEvents object attached. Each returns a wrapper pairing the session with
 * its AdEvents, so later lifecycle calls go through AdSessionWrapper.transitionState. The checks
 * in createMediaSession reject a session that is already started, finished or holding MediaEvents;
 * the fresh session built just before them meets none of these.
 */
package com.bytedance.sdk.openadsdk.core.omid;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionConfiguration;
import adsession.AdSessionImpl;
import adsession.AdSessionType;
import adsession.ContextType;
import adsession.CreativeType;
import adsession.Owner;
import adsession.Partner;
import adsession.SessionContext;
import adsession.VerificationScriptResource;

import media.MediaEvents;

import publisher.AdSessionState;

import util.Preconditions;

import com.bytedance.sdk.component.utils.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdSessionFactory {
    /**
     * Throws IllegalArgumentException when OmSdk has no partner, so no wrapper exists until a
     * partner is available; the WebView also becomes the wrapper's ad view.
     */
    public static AdSessionWrapper createHtmlSession(WebView webView) {
        Partner partner = OmSdk.getPartner();
        if (partner == null) {
            throw new IllegalArgumentException("Parameter 'partner' may not be null.");
        }
        Preconditions.checkNotNull(partner, "Partner is null");
        Preconditions.checkNotNull(webView, "WebView is null");
        // The WebView is the only content source here: there is no script and no verification
        // list, and the context type is HTML.
        SessionContext sessionContext = new SessionContext(partner, webView, null, null, "", "", ContextType.HTML);
        // Impression events are owned natively and media events by Owner.NONE, so the owner check
        // in createMediaSession would reject this session.
        AdSession adSession = AdSession.createSession(AdSessionConfiguration.createConfiguration(AdSessionType.HTML_DISPLAY, CreativeType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false), sessionContext);
        AdEvents adEvents = AdEvents.createAdEvents(adSession);
        return new AdSessionWrapper(adSession, adEvents, webView);
    }

    @NonNull
    public static AdSessionWrapper createMediaSession(@NonNull View adView, @NonNull Set<VerificationResource> verificationResources) {
        Owner mediaOwner = Owner.NATIVE;
        // Null when OmSdk has no partner; the null precondition on the session follows further
        // down.
        AdSession adSession = createNativeAdSession(AdSessionType.VIDEO, verificationResources, mediaOwner);
        AdEvents adEvents = AdEvents.createAdEvents(adSession);
        AdSessionImpl impl = (AdSessionImpl) adSession;
        Preconditions.checkNotNull(adSession, "AdSession is null");
        // The media owner passed in is NATIVE, matching the configuration built by
        // createNativeAdSession, so on this new session the owner, started, finished and
        // existing-MediaEvents checks all pass.
        if (mediaOwner != impl.configuration.mediaEventsOwner) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (impl.started) {
            throw new IllegalStateException("AdSession is started");
        }
        if (impl.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        AdSessionState state = impl.adSessionState;
        if (state.mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        // Storing the MediaEvents on the session state is what makes a second attach fail at the
        // check above; the same object goes to the wrapper, which sends all media events through
        // it.
        MediaEvents mediaEvents = state.mediaEvents = new MediaEvents(impl);
        return new MediaAdSessionWrapper(adSession, adEvents, adView, mediaEvents);
    }

    /**
     * Unlike createHtmlSession, a missing partner yields null instead of an exception; a null
     * script fails its precondition.
     */
    private static AdSession createNativeAdSession(AdSessionType adSessionType, Set<VerificationResource> verificationResources, Owner mediaOwner) {
        List<VerificationScriptResource> scriptResources = buildVerificationResources(verificationResources);
        // An empty list is only logged; the session is still built, just with no verification
        // scripts.
        if (scriptResources.isEmpty()) {
            Logger.d("verificationScriptResources is empty");
        }
        Partner partner = OmSdk.getPartner();
        if (partner == null) {
            return null;
        }
        String script = OmSdk.getScript();
        Preconditions.checkNotNull(partner, "Partner is null");
        Preconditions.checkNotNull(script, "OM SDK JS script content is null");
        Preconditions.checkNotNull(scriptResources, "VerificationScriptResources is null");
        SessionContext sessionContext = new SessionContext(partner, null, script, scriptResources, "", "", ContextType.NATIVE);
        return AdSession.createSession(AdSessionConfiguration.createConfiguration(adSessionType, CreativeType.BEGIN_TO_RENDER, Owner.NATIVE, mediaOwner, false), sessionContext);
    }

    /**
     * Converts each resource on its own, so the list keeps the set's iteration order for the ones
     * that succeed.
     */
    private static List<VerificationScriptResource> buildVerificationResources(Set<VerificationResource> resources) {
        List<VerificationScriptResource> list = new ArrayList<>();
        for (VerificationResource verificationResource : resources) {
            // Any failure, such as a null URL failing its precondition, drops just that resource
            // silently and the loop moves on.
            try {
                // If either the vendor key or the parameters is missing, only the URL is kept. For
                // example, a resource with parameters but no key gives an entry with null key and
                // null parameters.
                if (TextUtils.isEmpty(verificationResource.getVendorKey()) || TextUtils.isEmpty(verificationResource.getVerificationParameters())) {
                    URL resourceUrl = verificationResource.getResourceUrl();
                    Preconditions.checkNotNull(resourceUrl, "ResourceURL is null");
                    list.add(new VerificationScriptResource(null, resourceUrl, null));
                } else {
                    String vendorKey = verificationResource.getVendorKey();
                    URL resourceUrl = verificationResource.getResourceUrl();
                    String verificationParameters = verificationResource.getVerificationParameters();
                    Preconditions.checkNotEmpty(vendorKey, "VendorKey is null or empty");
                    Preconditions.checkNotNull(resourceUrl, "ResourceURL is null");
                    Preconditions.checkNotEmpty(verificationParameters, "VerificationParameters is null or empty");
                    list.add(new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters));
                }
            } catch (Throwable ignored) {
            }
        }
        return list;
    }
}
