/*
 * Renders one BoardingAdapter row in a plain ListView from a single BusTagRecord built from JSON,
 * and checks each field the row fills.
 */
package com.renrarex.android.eldavo.ansim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.BusTagRecord;

import com.renrarex.android.eldavo.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardingAdapterTest {

    @Test
    public void aRowShowsTheTagTimeRouteAndStop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject tag = new JSONObject().put("TAG_TIME", "2024-03-14 14:05:09")
                .put("BUS_ROUTE_NAME", "순환2").put("BUS_STOP_NAME", "서울역");
        ListView list = new ListView(activity);
        list.setAdapter(new BoardingAdapter(activity, List.of(new BusTagRecord(tag))));

        // A null convertView makes the adapter build a fresh row rather than reuse one.
        View row = list.getAdapter().getView(0, null, list);

        // The date keeps only month and day and appends the Korean weekday: 2024-03-14 was a
        // Thursday, so it shows as "03-14(목)".
        assertEquals("03-14(목)", text(row, R.id.tv_event_date));
        assertEquals("14:05:09", text(row, R.id.tv_event_time));
        assertEquals("순환2", text(row, R.id.tv_busline1));
        assertEquals("서울역", text(row, R.id.tv_busline2));
        ImageView ampm = row.findViewById(R.id.iv_ampm);
        // 14:05 is after noon, so the row is expected to show the pm icon; the shadow reports
        // which drawable resource the image was created from.
        assertEquals(R.drawable.as_ic_pm, shadowOf(ampm.getDrawable()).getCreatedFromResId());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
