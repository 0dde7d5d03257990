package com.bytedance.sdk.openadsdk.core.omid;

import adsession.Partner;

/**
 * The OM SDK's activation: the partner that sessions name and the OM SDK JS that native sessions
 * load. Until activate is called there is no partner or script and sessions send nothing.
 */
public class OmSdk {
    private static Partner partner;
    private static String script;

    public static void activate(String partnerName, String partnerVersion, String omSdkScript) {
        partner = new Partner(partnerName, partnerVersion);
        script = omSdkScript;
    }

    public static Partner getPartner() {
        return partner;
    }

    public static String getScript() {
        return script;
    }

    public static boolean isActive() {
        return partner != null;
    }
}
