// Stand-in for Mechanoid-net's JsonReaderUtil.coerceNextBoolean: true, "true", 1 and "1" read as true.
package net;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class ResultReader {
    private ResultReader() {
    }

    public static boolean read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.BOOLEAN) {
            return reader.nextBoolean();
        }
        String value = reader.nextString();
        return value.equalsIgnoreCase("true") || value.equals("1");
    }
}
