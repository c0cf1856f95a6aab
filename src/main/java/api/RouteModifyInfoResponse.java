/*
 * Streams the route_modify_info answer with a Gson JsonReader, keeping only result and modify_info
 * and skipping every other key. The reader is closed in finally, so the stream is closed whether
 * parsing succeeds or throws.
 */
package api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import net.BaseResult;
import net.ReaderFactory;
import net.ResultReader;
import util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** route_modify_info answer: result and modify_info ("yyyy/MM/dd HH:mm:ss"). */
public class RouteModifyInfoResponse extends BaseResult {
    private boolean result;
    private String modifyDate;

    public RouteModifyInfoResponse(ReaderFactory readerFactory, InputStream is) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null value is skipped before the name check, so a null result leaves result
                // false and a null modify_info leaves the date null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (name.equals("result")) {
                    result = ResultReader.read(reader);
                } else if (name.equals("modify_info")) {
                    // Kept as the text sent; turning it into a date is left to callers.
                    modifyDate = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    public boolean getResult() {
        return result;
    }

    public String getModifyDate() {
        return modifyDate;
    }
}
