package com.renrarex.android.eldavo.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBOARDRecord;
import com.renrarex.android.eldavo.R;
import com.robotoworks.mechanoid.db.k_2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ListsBoard;

/** The notice screens: the board list from the stand-in server, and a stored notice in detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    @Test
    public void theDetailShowsTheStoredNotice() {
        ListsBoard notice = new ListsBoard();
        notice.setId(7);
        notice.setTitle("Holiday timetable");
        notice.setContent("No buses on Monday.");
        notice.setRegDate("2024-05-03");
        BusDBContentProvider.insertBoard(Arrays.asList(notice), "1001");
        TBLBOARDRecord stored = k_2.p().i("ID", " = ", 7).x(BusDBContract.TBLBOARD.CONTENT_URI);

        Intent intent = new Intent().putExtra("position", 2).putExtra("id", stored.getId());
        AppCompatActivity activity = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        assertEquals("Holiday timetable", text(activity, R.id.tv_title));
        assertEquals("2024-05-03", text(activity, R.id.tv_regdate));
        assertEquals("No buses on Monday.", text(activity, R.id.tv_content));
        assertEquals("알림판: 2", activity.getSupportActionBar().getTitle().toString());
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
