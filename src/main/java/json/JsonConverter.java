package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Turns JSON text into objects with gson, by class or by a captured generic type. Text that does
 * not parse gives null.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public <T> T fromJsonType(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
