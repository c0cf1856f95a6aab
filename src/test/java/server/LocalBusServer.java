package server;

import api.ApiConfig;

/** The stand-in bus server for a test: started on a free local port, with the app's server-address setting pointed at it. */
public final class LocalBusServer {
    private LocalBusServer() {
    }

    public static BusServer start() throws Exception {
        BusServer server = new BusServer(0, BusServer.DATA_FILE);
        server.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/bus");
        return server;
    }
}
