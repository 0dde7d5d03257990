/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package media;

import adsession.AdSessionImpl;
import internal.AdEventsBridge;
import json.JsonUtils;
import util.Preconditions;

import org.json.JSONObject;

public class MediaEvents {
    public final AdSessionImpl adSession;
    public float volume = 1.0f;

    public MediaEvents(AdSessionImpl adSession) {
        this.adSession = adSession;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void playerStateChange(PlayerState state) {
        Preconditions.checkNotNull(state, "PlayerState is null");
        Preconditions.checkSessionActive(adSession);
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "state", state);
        AdEventsBridge.instance.publishMediaEvent(adSession.adSessionState.getWebView(), "playerStateChange", object);
    }
}
