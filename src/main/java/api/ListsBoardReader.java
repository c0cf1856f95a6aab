/*
 * Streams a JSON array of board objects into ListsBoard items appended to the given list. Each
 * object's keys ID, TITLE, CONTENT and REGDATE go to the matching setters. Null values and any
 * other keys are skipped, so an item can come out only partly filled.
 */
package api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import net.ReaderBase;
import net.ReaderFactory;

import java.io.IOException;
import java.util.List;

public class ListsBoardReader extends ReaderBase<ListsBoard> {
    public ListsBoardReader(final ReaderFactory factory) {
        super(factory);
    }

    @Override
    public void readList(JsonReader reader, List<ListsBoard> list) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            ListsBoard item = new ListsBoard();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // The null test comes before the name tests because nextLong or nextString would
                // throw on a JSON null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (name.equals("ID")) {
                    // nextLong also accepts a number sent as a string, e.g. "12" gives 12.
                    item.setId(reader.nextLong());
                } else if (name.equals("TITLE")) {
                    item.setTitle(reader.nextString());
                } else if (name.equals("CONTENT")) {
                    item.setContent(reader.nextString());
                } else if (name.equals("REGDATE")) {
                    item.setRegDate(reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Items are appended, so entries already in the list stay in front of them.
            list.add(item);
        }
        reader.endArray();
    }
}
