/*
 * Turns a JSON array of vehicle location objects into CarLocation instances: readList walks the
 * array and readCarLocation fills one new object per element. Each recognised key is routed to a
 * single setter, and unknown keys are skipped.
 */
package api;

import com.renrarex.android.eldavo.mech.net.CarLocation;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import net.ReaderBase;
import net.ReaderFactory;

import java.io.IOException;
import java.util.List;

public class CarLocationReader extends ReaderBase<CarLocation> {
    /**
     * constructor
     */
    public CarLocationReader(final ReaderFactory factory) {
        super(factory);
    }

    @Override
    public void readList(JsonReader reader, List<CarLocation> list) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // Each element gets its own object, appended once it has been fully read.
            CarLocation item = new CarLocation();
            readCarLocation(reader, item);
            list.add(item);
        }
        reader.endArray();
    }

    /**
     * reads one car location object
     */
    public void readCarLocation(JsonReader reader, CarLocation object) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value is consumed, and its setter is not called.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if (name.equals("CAR_LICENSE_ID")) {
                object.setCarId( reader.nextString() );
                continue;
            }
            if (name.equals("REPOTIME")) {
                object.setCarNote( reader.nextString() );
                continue;
            }
            if (name.equals("LAT")) {
                // LAT and LNG go through nextDouble, which also parses a quoted number; DIRECTION
                // goes through nextInt, so a fractional value such as 12.5 throws
                // NumberFormatException.
                object.setCarLatitude( reader.nextDouble() );
                continue;
            }
            if (name.equals("LNG")) {
                object.setCarLongitude(reader.nextDouble());
                continue;
            }
            if (name.equals("DIRECTION")) {
                object.setCarSpeed( reader.nextInt());
                continue;
            }
            // Skipping the unknown value lets endObject succeed.
            reader.skipValue();
        }
        reader.endObject();
    }
}
