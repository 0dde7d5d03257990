/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package util;

import android.text.TextUtils;
import android.util.Log;

import adsession.AdSessionImpl;
import adsession.Owner;

public class Preconditions {

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkSessionActive(AdSessionImpl session) {
        if (!session.isActive()) {
            throw new IllegalStateException("AdSession is not started or is finished");
        }
    }

    public static void checkEventOwner(AdSessionImpl session) {
        if (session.configuration.impressionOwner != Owner.NATIVE) {
            throw new IllegalStateException("Impression event is not owned by this AdSession");
        }
    }

    public static void checkImpressionAllowed(AdSessionImpl session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void logError(String message, Exception e) {
        Log.e("OMSDK", message, e);
    }
}
