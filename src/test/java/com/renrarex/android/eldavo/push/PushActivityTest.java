/*
 * Feeds a bus-stop push payload to PushActivity in the "com.parse.Data" extra, then checks that
 * the raw JSON is shown and that the first button starts BoardingListActivity. It also parses the
 * same JSON with Gson, using only @Expose fields and a DateDeserializer, into BusstopPush. Reading
 * its parcel back field by field pins the order in which writeToParcel writes.
 */
package com.renrarex.android.eldavo.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.BoardingListActivity;
import com.renrarex.android.eldavo.push.event.BusstopPush;
import com.renrarex.android.eldavo.push.event.DateDeserializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
    /**
     * The event codes "2" and "3" must come out as ARRIVE and WAIT, and the event time uses the
     * yyyy-MM-dd HH:mm:ss pattern, as the second test asserts.
     */
    private static final String BUS_STOP_PUSH = "{\"title\":\"Bus\",\"alert\":\"Bus 7 arrived\",\"push_type\":\"4\",\"routeno\":\"10\","
            + "\"bus_stop_no\":\"102\",\"bus_stop_name\":\"Yeoksam Park\",\"event_type\":\"2\",\"event_state\":\"3\","
            + "\"event_time\":\"2026-12-17 08:05:10\"}";

    @Test
    public void showsThePushDataAndOpensTheBoardingList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("com.parse.Data", BUS_STOP_PUSH);
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();

        assertEquals(BUS_STOP_PUSH, ((TextView) activity.findViewById(R.id.tv_push)).getText().toString());
        activity.onClickButton1(null);
        assertEquals(BoardingListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void busStopPushIsReadWithItsEventCodesAndTime() throws Exception {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Date.class, new DateDeserializer()).create();
        BusstopPush push = gson.fromJson(BUS_STOP_PUSH, BusstopPush.class);

        Parcel parcel = Parcel.obtain();
        push.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Eight values come first, with nulls where the JSON has no matching field, then the two
        // enum ordinals as ints and the time as epoch milliseconds; reading in any other order
        // fails.
        for (Object field : new Object[]{"Bus", "Bus 7 arrived", "4", null, "10", null, "102", "Yeoksam Park"}) {
            assertEquals(field, parcel.readValue(null));
        }
        assertEquals(BusstopPush.EventType.ARRIVE.ordinal(), parcel.readInt());
        assertEquals(BusstopPush.EventState.WAIT.ordinal(), parcel.readInt());
        // The expected millis are parsed with the same pattern in the default time zone, so the
        // test passes only if DateDeserializer reads the time the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse("2026-12-17 08:05:10").getTime(), parcel.readLong());
    }
}
