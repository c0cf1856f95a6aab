package com.renrarex.android.eldavo;

import static org.junit.Assert.assertEquals;
import static server.LocalBusServer.serve;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BusServer;
import server.LocalBusServer;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private static BusServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalBusServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void openingStoresTheNewestNoticeNumberForTheMoreBadge() throws Exception {
        UserSession.getInstance().setCertKey("ABC123");
        Robolectric.buildActivity(MainActivity2.class).setup();

        serve(() -> UserSession.getInstance().getCurrentBadge() != -1);
        assertEquals(3, UserSession.getInstance().getCurrentBadge());
    }
}
