/*
 * Starts a local bus server before each test and stops it after, with user 1001 in the session. It
 * opens NoticeListActivity with a board extra and checks the fetched list, its search filter and
 * the notice opened in a fragment on the same activity. A user the server refuses must leave the
 * list showing the empty message. The last test needs no server: it writes a notice through the
 * content provider and opens NoticeDetailActivity by the stored record's id.
 */
package com.renrarex.android.eldavo.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.await;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBOARDRecord;
import com.renrarex.android.eldavo.R;
import com.robotoworks.mechanoid.db.SQuery;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ListsBoard;
import server.BusServer;
import server.LocalBusServer;
import session.UserSession;

/** The notice screens: the board list from the stand-in server, and a stored notice in detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    /**
     * Started fresh in setup and stopped in teardown, so one test's server never carries into the
     * next.
     */
    private BusServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalBusServer.start();
        UserSession.getInstance().setUserNo("1001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As MoreFragment opens the notice board. */
    private static NoticeListActivity openBoard() {
        // extra_board selects board 1, and extra_title becomes the activity title.
        Intent intent = new Intent().putExtra("extra_title", "Notices").putExtra("extra_board", "1");
        return Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
    }

    @Test
    public void noticesAreListedPinnedFirstSearchedAndOneOpens() throws Exception {
        NoticeListActivity activity = openBoard();
        assertEquals("Notices", activity.getTitle().toString());
        ListView list = activity.findViewById(android.R.id.list);
        // Waits until the server's two notices are in the adapter; the first row is expected to be
        // the pinned notice.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("[공지] 탑승 카드 지참", row(list, 0));
        assertEquals("2024-02-28", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text2)).getText().toString());

        SearchView search = activity.findViewById(R.id.searchView);
        // Submitting the query filters the adapter in place down to one row; clearing it without
        // submitting brings both rows back.
        search.setQuery("운행", true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("3월 운행 안내", row(list, 0));
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());

        // Row 1 opens its notice in NoticeContentFragment inside this activity's container; idling
        // runs the fragment transaction before the fragment is looked up.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        NoticeContentFragment content = (NoticeContentFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        WebView web = content.getWebView();
        // The body is loaded as data with a base URL, so it is read from the last
        // loadDataWithBaseURL call rather than from a loaded URL.
        assertEquals("3월 4일부터 등교 노선이 운행됩니다.", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aBoardTheServerRefusesSaysItIsEmpty() throws Exception {
        // Overrides the user set in setup, so this test's requests carry a user number the server
        // refuses.
        UserSession.getInstance().setUserNo("9999");
        NoticeListActivity activity = openBoard();
        TextView empty = activity.findViewById(android.R.id.empty);
        await(() -> activity.getString(R.string.empty_message).equals(empty.getText().toString()));
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text1)).getText().toString();
    }

    @Test
    public void theDetailShowsTheStoredNotice() {
        ListsBoard notice = new ListsBoard();
        notice.setId(7);
        notice.setTitle("Holiday timetable");
        notice.setContent("No buses on Monday.");
        notice.setRegDate("2024-05-03");
        // insertBoard stores the notice under user 1001. The record is read back by ID 7 so the
        // detail screen gets the stored record's own id.
        BusDBContentProvider.insertBoard(Arrays.asList(notice), "1001");
        TBLBOARDRecord stored = SQuery.newQuery().expr("ID", " = ", 7).selectFirst(BusDBContract.TBLBOARD.CONTENT_URI);

        // The "position" extra shows up in the action bar title as the number after the board
        // label.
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
