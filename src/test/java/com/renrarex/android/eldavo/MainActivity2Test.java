package com.renrarex.android.eldavo;

import static org.junit.Assert.assertEquals;
import static server.LocalBusServer.serve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WithBusServer;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends WithBusServer {

    @Test
    public void openingStoresTheNewestNoticeNumberForTheMoreBadge() throws Exception {
        UserSession.getInstance().setCertKey("ABC123");
        Robolectric.buildActivity(MainActivity2.class).setup();

        serve(() -> UserSession.getInstance().getCurrentBadge() != -1);
        assertEquals(3, UserSession.getInstance().getCurrentBadge());
    }
}
