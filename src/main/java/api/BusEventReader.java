/*
 * Turns a JSON array of event objects into BusEvent instances. readList walks the array and calls
 * readBusEvent once per element, appending each filled object to the caller's list.
 */
package api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import net.ReaderBase;
import net.ReaderFactory;

import java.io.IOException;
import java.util.List;

public class BusEventReader extends ReaderBase<BusEvent> {
    /**
     * constructor
     */
    public BusEventReader(final ReaderFactory factory) {
        super(factory);
    }

    @Override
    public void readList(JsonReader reader, List<BusEvent> list) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // A fresh object per element, so list entries never share state.
            BusEvent item = new BusEvent();
            readBusEvent(reader, item);
            list.add(item);
        }
        reader.endArray();
    }

    /**
     * reads one bus event object
     */
    public void readBusEvent(JsonReader reader, BusEvent object) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value is consumed and skipped, so that field keeps whatever the new object
            // started with.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            // All three known keys use nextString, which Gson's JsonReader also accepts for
            // numeric values and returns as text.
            if (name.equals("bus_stop_no")) {
                object.setBusStopNo(reader.nextString());
                continue;
            }
            if (name.equals("event_time")) {
                object.setEventTime(reader.nextString());
                continue;
            }
            if (name.equals("event_type")) {
                object.setEventType(reader.nextString());
                continue;
            }
            // Unknown keys are skipped so endObject finds the object fully consumed.
            reader.skipValue();
        }
        reader.endObject();
    }
}
