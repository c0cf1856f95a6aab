package json;

import com.google.gson.Gson;

/**
 * Maps a JSON answer onto the screen's result classes (fields by name).
 */
public class JsonMapper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
