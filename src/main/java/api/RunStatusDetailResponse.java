/*
 * Streams the run_status_detail answer with a Gson JsonReader, mapping each known key to a field
 * and skipping unknown keys and null values. The list array goes to the BusEvent reader from the
 * ReaderFactory, which appends one BusEvent per stop. The other keys describe the car's latest
 * event, its position and its seats. The reader is closed in finally whether parsing ends normally
 * or throws.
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
import java.util.ArrayList;
import java.util.List;

/** run_status_detail answer: the car's last event and position, its seats, and the events per stop ("list"). */
public class RunStatusDetailResponse extends BaseResult {
    private boolean result;
    /**
     * Null when list is absent or null in the answer; an empty array gives an empty list.
     */
    private List<BusEvent> busEvents;
    /**
     * Coordinates are kept as the strings sent; converting them to numbers is left to callers.
     */
    private String busLatitude;
    private String busLongitude;
    private String eventTime;
    private String busStopNo;
    private String eventType;
    private String busStopName;
    private String busEventState;
    /**
     * The three counts stay 0 when missing or null, so a 0 cannot tell an empty car from an answer
     * without the key.
     */
    private int busQuota;
    private int passengerCount;
    private int restSeat;

    public RunStatusDetailResponse(ReaderFactory readerFactory, InputStream is) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Checked first so that a null never reaches nextString or nextInt, which would
                // throw on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (name.equals("result")) {
                    result = ResultReader.read(reader);
                } else if (name.equals("list")) {
                    busEvents = new ArrayList<>();
                    // The BusEvent reader comes from the factory's registry; it must consume the
                    // whole array so this loop resumes at the next key.
                    readerFactory.getReader(BusEvent.class).readList(reader, busEvents);
                } else if (name.equals("bus_latitude")) {
                    busLatitude = reader.nextString();
                } else if (name.equals("bus_longitude")) {
                    busLongitude = reader.nextString();
                } else if (name.equals("event_time")) {
                    eventTime = reader.nextString();
                } else if (name.equals("bus_stop_no")) {
                    busStopNo = reader.nextString();
                } else if (name.equals("event_type")) {
                    eventType = reader.nextString();
                } else if (name.equals("bus_stop_name")) {
                    busStopName = reader.nextString();
                } else if (name.equals("bus_event_state")) {
                    busEventState = reader.nextString();
                } else if (name.equals("bus_quota")) {
                    // A value such as 3.5 makes nextInt throw NumberFormatException, which leaves
                    // the constructor after the finally has closed the reader.
                    busQuota = reader.nextInt();
                } else if (name.equals("passenger_cnt")) {
                    passengerCount = reader.nextInt();
                } else if (name.equals("rest_seat")) {
                    restSeat = reader.nextInt();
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

    public List<BusEvent> getBusEvents() {
        return busEvents;
    }

    public String getBusLatitude() {
        return busLatitude;
    }

    public String getBusLongitude() {
        return busLongitude;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getBusStopNo() {
        return busStopNo;
    }

    public String getEventType() {
        return eventType;
    }

    public String getBusStopName() {
        return busStopName;
    }

    public String getBusEventState() {
        return busEventState;
    }

    public int getBusQuota() {
        return busQuota;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public int getRestSeat() {
        return restSeat;
    }
}
