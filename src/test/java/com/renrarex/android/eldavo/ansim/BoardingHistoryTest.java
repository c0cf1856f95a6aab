/*
 * Robolectric checks, against the local bus server, of the per-card boarding history pages. signIn
 * puts the user number, cert key and cards into the session and MyApplication.items before any
 * activity is built, because the screens read them on creation. waitForRows then polls until the
 * resumed page's RecyclerView has rows from the server's answer, and lays the list out so its
 * children exist.
 */
package com.renrarex.android.eldavo.ansim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import api.BoardingCard;

import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.WithBusServer;
import session.UserSession;

/** The boarding history of the cards in MyApplication.items, from sevendays_taglist. */
@RunWith(RobolectricTestRunner.class)
public class BoardingHistoryTest extends WithBusServer {

    @Test
    public void aBoardingPushOpensTheHistoryOfItsCard() {
        signIn("1001", "ABC123", card("0001", "T100", "김하늘"), card("0002", "T101", "김바다"));
        // The push extras match the second card, 0002, so the pager is expected to open on index
        // 1.
        Intent push = new Intent().putExtra("tag_no", "0002").putExtra("tag_id", "T101").putExtra("tag_user_name", "김바다");
        BoardingPagerActivity pager = Robolectric.buildActivity(BoardingPagerActivity.class, push).setup().get();

        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView list = waitForRows(pager);
        // Only one boarding of card 0002 comes back.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("역삼공원", text(list.getChildAt(0), R.id.tv_busline2));
    }

    @Test
    public void aFarBoardingIsMarkedAndARowOpensTheRouteMap() {
        signIn("1001", "ABC123", card("0001", "T100", "김하늘"));
        BoardingPagerActivity pager = Robolectric.buildActivity(BoardingPagerActivity.class).setup().get();
        RecyclerView list = waitForRows(pager);

        // newest first; the 9-day-old boarding is not listed
        assertEquals(2, list.getAdapter().getItemCount());
        TextView far = list.getChildAt(0).findViewById(R.id.tv_busline2);
        TextView near = list.getChildAt(1).findViewById(R.id.tv_busline2);
        assertEquals("도곡시장", far.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, the mark expected only on
        // the far boarding.
        assertNotNull(far.getCompoundDrawables()[2]);
        assertNull(near.getCompoundDrawables()[2]);

        // Tapping the near row, not the far one, starts the route map for its route and stop.
        list.getChildAt(1).performClick();
        Intent map = shadowOf(pager).getNextStartedActivity();
        assertEquals(ActivityMapBusRoute.class.getName(), map.getComponent().getClassName());
        assertEquals(1030, map.getIntExtra("route_map_type", 0));
        assertEquals("10", map.getStringExtra("routeno"));
        assertEquals("101", map.getStringExtra("busstopno"));
        // The distance extra must be within 1.0 of zero.
        assertEquals(0.0, map.getDoubleExtra("distance", -1), 1.0);
    }

    @Test
    public void aCardWithNoBoardingsShowsTheHelp() {
        signIn("1002", "XYZ789", card("0003", "T200", "이도윤"));
        BoardingTabActivity tabs = Robolectric.buildActivity(BoardingTabActivity.class).setup().get();

        // await polls until the help layout becomes visible, since the empty answer arrives
        // asynchronously.
        await(() -> tabs.findViewById(R.id.rl_help).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.findViewById(R.id.rl_list).getVisibility());
    }

    @Test
    public void anUnreachableServerShowsTheNetworkError() throws Exception {
        signIn("1002", "XYZ789", card("0003", "T200", "이도윤"));
        // Stopping the server makes the history request fail; the finally block starts it again so
        // later tests in the class find it running.
        server.stop();
        try {
            BoardingTabActivity tabs = Robolectric.buildActivity(BoardingTabActivity.class).setup().get();
            await(() -> tabs.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            startServer();
        }
    }

    private static void signIn(String userNo, String certKey, BoardingCard... cards) {
        UserSession.getInstance().setUserNo(userNo);
        UserSession.getInstance().setCertKey(certKey);
        MyApplication.getInstance().items.clear();
        MyApplication.getInstance().items.addAll(Arrays.asList(cards));
    }

    private static BoardingCard card(String tagNo, String tagId, String name) {
        BoardingCard card = new BoardingCard();
        card.setTagNo(tagNo);
        card.setTagId(tagId);
        card.setTagUserName(name);
        return card;
    }

    /** The shown page's list once the server's answer has filled it, laid out. */
    private static RecyclerView waitForRows(BoardingPagerActivity pager) {
        // A one-element array lets the lambda store the list, since captured locals must be
        // effectively final.
        final RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
                // Only the resumed fragment is the page on screen; the fragment manager can hold
                // other pages too.
                if (page.isResumed()) list[0] = page.getView().findViewById(R.id.recyclerView);
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        // RecyclerView adds child rows only during layout, so without this 480 by 800 measure and
        // layout, getChildAt would return null.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 480, 800);
        return list[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
