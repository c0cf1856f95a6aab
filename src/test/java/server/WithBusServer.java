package server;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class run against the stand-in server: one server for the whole class, started before its tests and stopped after them. */
public abstract class WithBusServer {
    protected static BusServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalBusServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
