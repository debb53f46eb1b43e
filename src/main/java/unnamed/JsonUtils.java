/*
 * Reads strings from org.json objects with null for a missing key or a JSON null. Any other value,
 * numbers included, comes back as text through optString.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * A missing key or a JSON null gives null, unlike optString, which gives "" and "null".
     */
    public static String getString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }
}
