/*
 * Holds one tag record read from an org.json object: route and stop names and numbers, stop and
 * tag coordinates, and a time string that getDate parses lazily and then caches.
 */
package api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class BusTagRecord {
    /**
     * Pattern is year-month-day followed by 24-hour time, shared by every instance.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.KOREA);

    private String tagTime;

    private Date date;

    private String busRouteName;

    private String busStopName;

    private double busStopLatitude;

    private double busStopLongitude;

    private double tagLatitude;

    private double tagLongitude;

    private long busRouteNo;

    private long busStopNo;


    public BusTagRecord() {
    }

    public String getBusRouteName() {
        return busRouteName;
    }

    public long getBusRouteNo() {
        return busRouteNo;
    }

    public double getBusStopLatitude() {
        return busStopLatitude;
    }

    public double getBusStopLongitude() {
        return busStopLongitude;
    }

    public String getBusStopName() {
        return busStopName;
    }

    public long getBusStopNo() {
        return busStopNo;
    }

    public Date getDate() {
        // Parsing happens only on the first call; later calls return the cached Date, even one
        // that came from the fallback.
        if ( date == null ) {
            try {
                date = DATE_FORMAT.parse(tagTime);
            } catch (ParseException e) {
                e.printStackTrace();
                // Text that does not match the pattern yields the current time instead of an
                // exception.
                date = new Date();
            }
        }
        return date;
    }

    public double getTagLatitude() {
        return tagLatitude;
    }

    public double getTagLongitude() {
        return tagLongitude;
    }

    public String getTagTime() {
        return tagTime;
    }



    public BusTagRecord(JSONObject obj ) {
        // The opt getters never throw on a missing key: strings fall back to an empty value,
        // doubles to NaN and longs to 0.
        tagTime = obj.optString( "TAG_TIME");
        busRouteName = obj.optString( "BUS_ROUTE_NAME");
        busStopName = obj.optString( "BUS_STOP_NAME");
        busStopLatitude = obj.optDouble( "BUS_STOP_LATITUDE");
        busStopLongitude = obj.optDouble( "BUS_STOP_LONGITUDE");
        tagLatitude = obj.optDouble( "TAG_LATITUDE" );
        tagLongitude = obj.optDouble( "TAG_LONGITUDE");
        busRouteNo = obj.optLong( "BUS_ROUTE_NO");
        busStopNo = obj.optLong("BUS_STOP_NO");
    }
}
