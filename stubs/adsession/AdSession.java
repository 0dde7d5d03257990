/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adsession;

import internal.AdSessionRegistry;

public abstract class AdSession {

    public abstract void start();

    public static AdSession createSession(AdSessionConfiguration configuration, SessionContext context) {
        AdSessionImpl session = new AdSessionImpl(configuration, context);
        AdSessionRegistry.instance.adSessions.add(session);
        return session;
    }
}
