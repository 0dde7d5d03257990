/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package publisher;

import android.content.Context;
import android.webkit.WebView;

import adsession.ContextType;
import adsession.SessionContext;
import adsession.VerificationScriptResource;
import media.MediaEvents;

/**
 * A session's state and the WebView its events go into: for an HTML context the one given, for a
 * NATIVE context one of its own, made on start, that loads the OM SDK script and each
 * verification script.
 */
public class AdSessionState {
    public enum State { AD_STATE_IDLE }

    public final SessionContext sessionContext;
    public MediaEvents mediaEvents;
    public long stateTimeNanos = System.nanoTime();
    public State state = State.AD_STATE_IDLE;
    private WebView webView;

    public AdSessionState(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
        this.webView = sessionContext.webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void start(Context context) {
        if (sessionContext.contextType != ContextType.NATIVE || context == null || webView != null) {
            return;
        }
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        StringBuilder html = new StringBuilder("<html><head><script>").append(sessionContext.omidJsScript).append("</script>");
        for (VerificationScriptResource resource : sessionContext.verificationScriptResources) {
            html.append("<script src=\"").append(resource.resourceUrl).append("\"></script>");
        }
        webView.loadDataWithBaseURL(null, html.append("</head></html>").toString(), "text/html", "UTF-8", null);
    }

    public void destroy() {
        webView = null;
    }
}
