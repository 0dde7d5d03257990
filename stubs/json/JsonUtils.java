/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import util.Preconditions;

public class JsonUtils {

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Preconditions.logError("JSON error", e);
        }
    }
}
