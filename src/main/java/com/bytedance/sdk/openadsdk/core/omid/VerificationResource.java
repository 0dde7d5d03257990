package com.bytedance.sdk.openadsdk.core.omid;

import java.net.URL;

/**
 * A verification script that an ad names: the vendor's key, the script's URL and the parameters
 * handed to it.
 */
public class VerificationResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    public VerificationResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
