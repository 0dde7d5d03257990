/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package internal;

import adsession.AdSessionImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The sessions created and not finished, and those of them that are started. */
public class AdSessionRegistry {
    public static final AdSessionRegistry instance = new AdSessionRegistry();
    public final List<AdSessionImpl> adSessions = new ArrayList<>();
    public final List<AdSessionImpl> activeAdSessions = new ArrayList<>();

    public Collection<AdSessionImpl> getSessions() {
        return adSessions;
    }

    public boolean hasActiveSessions() {
        return !activeAdSessions.isEmpty();
    }
}
