/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adsession;

import android.webkit.WebView;

import java.util.List;

/**
 * Checks nothing, unlike the Open Measurement SDK, whose factory methods reject a null partner or
 * WebView.
 */
public class SessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String omidJsScript;
    public final List<VerificationScriptResource> verificationScriptResources;
    public final String contentUrl;
    public final String customReferenceData;
    public final ContextType contextType;

    public SessionContext(Partner partner, WebView webView, String omidJsScript, List<VerificationScriptResource> verificationScriptResources, String contentUrl, String customReferenceData, ContextType contextType) {
        this.partner = partner;
        this.webView = webView;
        this.omidJsScript = omidJsScript;
        this.verificationScriptResources = verificationScriptResources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
        this.contextType = contextType;
    }
}
