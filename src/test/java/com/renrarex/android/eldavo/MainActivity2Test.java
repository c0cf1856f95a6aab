package com.renrarex.android.eldavo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renrarex.android.eldavo.mech.ops.BusService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(BusService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 500 && UserSession.getInstance().getCurrentBadge() == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, UserSession.getInstance().getCurrentBadge());
    }
}
