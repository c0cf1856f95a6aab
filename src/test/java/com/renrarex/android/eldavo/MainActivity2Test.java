/*
 * Robolectric check, against the local bus server that WithBusServer provides, that the main
 * screen's more badge shows while there is an unread notice number and hides after the notice list
 * has been visited. AppDriver starts the screen, taps the entry and presses back, and settle waits
 * up to five seconds for the foreground activity.
 */
package com.renrarex.android.eldavo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.renrarex.android.eldavo.notice.NoticeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.WithBusServer;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends WithBusServer {

    @Test
    public void theNewestNoticeNumberShowsTheMoreBadgeUntilTheNoticesAreOpened() throws Exception {
        UserSession.getInstance().setCertKey("ABC123");
        AppDriver app = new AppDriver();
        app.start(MainActivity2.class, new Intent());
        assertEquals(3, UserSession.getInstance().getCurrentBadge());
        assertEquals(View.VISIBLE, app.view("tv_badge132").getVisibility());

        app.tap("ll_20");
        assertEquals(NoticeListActivity.class, app.settle(Duration.ofSeconds(5)).getClass());
        app.back();
        assertEquals(MainActivity2.class, app.settle(Duration.ofSeconds(5)).getClass());
        assertEquals(View.INVISIBLE, app.view("tv_badge132").getVisibility());
    }
}
