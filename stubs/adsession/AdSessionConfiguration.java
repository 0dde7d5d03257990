/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adsession;

public class AdSessionConfiguration {
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;

    private AdSessionConfiguration(Owner impressionOwner, Owner mediaEventsOwner) {
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    public static AdSessionConfiguration createConfiguration(AdSessionType adSessionType, CreativeType creativeType, Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration(impressionOwner, mediaEventsOwner);
    }
}
