/*
 * Turns a JSON array of upper-case-keyed stop objects into BusStop instances: readList walks the
 * array and readBusStop fills one new object per element. Each known key goes to a single setter
 * through the JsonReader method that matches its type, and unknown keys are skipped.
 */
package api;

import com.renrarex.android.eldavo.mech.net.BusStop;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import net.ReaderBase;
import net.ReaderFactory;

import java.io.IOException;
import java.util.List;

public class BusStopReader extends ReaderBase<BusStop> {
    /**
     * constructor
     */
    public BusStopReader(final ReaderFactory factory) {
        super(factory);
    }

    @Override
    public void readList(JsonReader reader, List<BusStop> list) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // A new BusStop per element, appended only after it has been fully read.
            BusStop item = new BusStop();
            readBusStop(reader, item);
            list.add(item);
        }
        reader.endArray();
    }

    /**
     * reads one bus stop object
     */
    public void readBusStop(JsonReader reader, BusStop object) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Null values are skipped, so that property keeps the default of a new BusStop.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if (name.equals("BUS_STOP_NO")) {
                // nextLong, nextDouble and nextInt also accept numbers sent as quoted strings, but
                // they throw NumberFormatException when the text is not a number of that kind, for
                // example 2.5 passed to nextInt.
                object.setBusStopId( reader.nextLong() );
                continue;
            }
            if (name.equals("BUS_STOP_NAME")) {
                object.setBusStopName( reader.nextString() );
                continue;
            }
            if (name.equals("BUS_STOP_LATITUDE")) {
                object.setLatitude(reader.nextDouble());
                continue;
            }
            if (name.equals("BUS_STOP_LONGITUDE")) {
                object.setLongitude(reader.nextDouble());
                continue;
            }
            if (name.equals("BUS_STOP_ADDRESS")) {
                object.setStopCode( reader.nextString() );
                continue;
            }
            if (name.equals("BUS_STOP_TIME")) {
                object.setStopRegion( reader.nextString() );
                continue;
            }
            if (name.equals("BUS_STOP_ORDER")) {
                object.setStopOrder(reader.nextInt());
                continue;
            }
            if (name.equals("BUS_STOP_MEMO")) {
                object.setStopType( reader.nextString() );
                continue;
            }

            // Skipping unknown values keeps the reader positioned so that endObject succeeds.
            reader.skipValue();
        }
        reader.endObject();
    }

}
