package appui;

import org.json.JSONObject;

/** JSON helpers for log output. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The object as indented JSON text. */
    public static String toEncodedJson(JSONObject json) {
        return AppUtils.toEncodedString(json.toString());
    }
}
