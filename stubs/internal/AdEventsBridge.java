/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package internal;

import android.webkit.WebView;

import org.json.JSONObject;

/** Calls the OM SDK's JavaScript bridge in a session's WebView. */
public class AdEventsBridge {
    public static final AdEventsBridge instance = new AdEventsBridge();

    /** Evaluates omidBridge.method(params as JSON); a null WebView gets nothing. */
    public void callMethod(WebView webView, String method, Object... params) {
        if (webView == null) {
            return;
        }
        StringBuilder script = new StringBuilder("omidBridge.").append(method).append('(');
        for (int i = 0; i < params.length; i++) {
            Object param = params[i];
            script.append(i == 0 ? "" : ",").append(param instanceof String ? JSONObject.quote((String) param) : param);
        }
        webView.evaluateJavascript(script.append(')').toString(), null);
    }

    public void publishMediaEvent(WebView webView, String type, JSONObject data) {
        if (data == null) {
            callMethod(webView, "publishMediaEvent", type);
        } else {
            callMethod(webView, "publishMediaEvent", type, data);
        }
    }
}
