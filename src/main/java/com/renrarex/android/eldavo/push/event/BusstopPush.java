/*
 * Holds one bus-stop push event and passes it between Android components as a Parcelable. Gson
 * fills it from JSON, using the wire names on the @Expose fields. The two enums map the JSON
 * strings "1" to "4" to constants. writeToParcel writes eight strings, then the two enum ordinals,
 * then the time in milliseconds, and the Parcel constructor reads them back in that same order.
 * The two methods must therefore be changed together.
 */
package com.renrarex.android.eldavo.push.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BusstopPush implements Parcelable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("push_type")
    private String pushType;
    @Expose
    @SerializedName("push_send_id")
    private String pushSendId;
    @Expose
    @SerializedName("routeno")
    private String routeNo;
    @Expose
    @SerializedName("routename")
    private String routeName;
    @Expose
    @SerializedName("bus_stop_no")
    private String busStopNo;
    @Expose
    @SerializedName("bus_stop_name")
    private String busStopName;
    @Expose
    @SerializedName("event_type")
    private EventType eventType; // 1: 접근, 2: 도착, 3: 출발
    @Expose
    @SerializedName("event_state")
    private EventState eventState; // 1: 정상, 2: 지연, 3: 대기, 4:종료
    @Expose
    @SerializedName("event_time")
    private Date eventTime;
    @Expose
    @SerializedName("alert")
    private String alert;


    public enum EventType {
        @SerializedName("1")
        APPROACH(1, "접근"),
        @SerializedName("2")
        ARRIVE(2, "도착"),
        @SerializedName("3")
        START(3, "출발"),
        // unknown
        UNKNOWN(-1, "UNKNOWN");


        private final int code;
        private final String label;

        EventType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Matched the same way from "1" to "4". UNKNOWN is the parcel-read fallback, and toString
     * returns the Korean label.
     */
    public enum EventState {

        @SerializedName("1")
        NORMAL(1, "정상"), // 정상
        @SerializedName("2")
        DELAY(2, "지연"), // 지연
        @SerializedName("3")
        WAIT(3, "대기"), // 대기
        @SerializedName("4")
        FINISH(4, "종료"), // 종료
        // unknown
        UNKNOWN(-1, "UNKNOWN");

        private final int code;
        private final String label;

        EventState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public BusstopPush() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: title, alert, pushType,
     * pushSendId, routeNo, routeName, busStopNo, busStopName, type, state, time. Changing one side
     * alone shifts every later value.
     */
    protected BusstopPush(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        alert = (String) in.readValue(String.class.getClassLoader());
        pushType = (String) in.readValue(String.class.getClassLoader());
        pushSendId = (String) in.readValue(String.class.getClassLoader());
        routeNo = (String) in.readValue(String.class.getClassLoader());
        routeName = (String) in.readValue(String.class.getClassLoader());
        busStopNo = (String) in.readValue(String.class.getClassLoader());
        busStopName = (String) in.readValue(String.class.getClassLoader());
        try {
            // The parcel holds the ordinal, not code. For example, ARRIVE is written as 1 and read
            // back as values()[1]. An index outside 0..3, negatives included, throws and becomes
            // UNKNOWN.
            eventType = EventType.values()[in.readInt()];
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            eventType = EventType.UNKNOWN;
        }

        try {
            // Same scheme as the event type, with valid ordinals 0..4. For example, FINISH travels
            // as 3.
            eventState = EventState.values()[in.readInt()];
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            eventState = EventState.UNKNOWN;
        }

        // Restores the instant from the milliseconds-since-epoch value written by getTime.
        eventTime = new Date(in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so a null string is read back as null by
        // readValue.
        dest.writeValue(title);
        dest.writeValue(alert);
        dest.writeValue(pushType);
        dest.writeValue(pushSendId);
        dest.writeValue(routeNo);
        dest.writeValue(routeName);
        dest.writeValue(busStopNo);
        dest.writeValue(busStopName);
        // Ordinals tie the parcel to the declaration order of the constants, which the reading
        // side also relies on.
        dest.writeInt(eventType.ordinal());
        dest.writeInt(eventState.ordinal());
        dest.writeLong(eventTime.getTime());
    }

    /**
     * The Parcelable contract requires this static CREATOR. It rebuilds instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BusstopPush> CREATOR = new Parcelable.Creator<BusstopPush>() {
        @Override
        public BusstopPush createFromParcel(Parcel in) {
            return new BusstopPush(in);
        }

        @Override
        public BusstopPush[] newArray(int size) {
            return new BusstopPush[size];
        }
    };

}
