/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adsession;

import util.Preconditions;

public class AdEvents {
    public final AdSessionImpl adSession;

    private AdEvents(AdSessionImpl adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        Preconditions.checkNotNull(adSession, "AdSession is null");
        return new AdEvents((AdSessionImpl) adSession);
    }
}
