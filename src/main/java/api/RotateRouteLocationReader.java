/*
 * Turns a JSON array of location objects into RotateRouteLocation instances. readList walks the
 * array and hands each element to readRotateRouteLocation, which copies "id", "lat" and "lng" into
 * the object and skips everything else.
 */
package api;

import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;

import java.io.IOException;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import net.ReaderBase;
import net.ReaderFactory;

public class RotateRouteLocationReader extends ReaderBase<RotateRouteLocation> {
    public RotateRouteLocationReader(ReaderFactory parserFactory) {
        super(parserFactory);
    }

    @Override
    public void readList(JsonReader jsonReader, List<RotateRouteLocation> rotateRouteLocations) throws IOException {
        // The items are appended to the caller's list without clearing it, and an empty array adds
        // nothing. The reader must be positioned at the start of the array.
        jsonReader.beginArray();
        boolean hasNext = jsonReader.hasNext();
        while (hasNext) {
            RotateRouteLocation location = new RotateRouteLocation();
            this.readRotateRouteLocation(jsonReader, location);
            rotateRouteLocations.add(location);
            hasNext = jsonReader.hasNext();
        }
        jsonReader.endArray();
    }

    public void readRotateRouteLocation(JsonReader jsonReader, RotateRouteLocation rotateRouteLocation) throws IOException {
        jsonReader.beginObject();
        boolean hasNext = jsonReader.hasNext();
        while (hasNext) {
            String name = jsonReader.nextName();
            // A null value or a missing key leaves that property at whatever the new object holds
            // by default.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if (name.equals("id")) {
                // The "id" value is stored as the timestamp and is read as a long.
                rotateRouteLocation.setTimestamp(jsonReader.nextLong());
            } else if (name.equals("lat")) {
                rotateRouteLocation.setLatitude(jsonReader.nextDouble());
            } else if (name.equals("lng")) {
                rotateRouteLocation.setLongitude(jsonReader.nextDouble());
            } else {
                jsonReader.skipValue();
            }
            hasNext = jsonReader.hasNext();
        }
        jsonReader.endObject();
    }
}
