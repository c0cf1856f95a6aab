package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renrarex.android.eldavo.mech.ops.BusService;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Lets the server's answers reach the main thread until done holds (20 s at most). */
    public static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** As await, running each BusService start as the system would; a service that has stopped itself is then destroyed. */
    public static void serve(BooleanSupplier done) {
        List<ServiceController<BusService>> started = new ArrayList<>();
        await(() -> {
            if (done.getAsBoolean()) {
                return true;
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                started.add(Robolectric.buildService(BusService.class, next).create().startCommand(0, 1));
            }
            return false;
        });
        for (ServiceController<BusService> service : started) {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
            }
        }
    }

    /** Runs an operation as a screen starts it (OperationExecutor -> BusService -> the server) and returns its result. */
    public static OperationResult run(Intent operation) {
        OperationResult[] result = new OperationResult[1];
        OperationExecutor executor = new OperationExecutor("OP", null, new OperationExecutorCallbacks() {
            @Override
            public boolean onOperationComplete(String key, OperationResult r) {
                result[0] = r;
                return true;
            }

            @Override
            public void onOperationPending(String key) {
            }
        }, false);
        executor.execute(0, operation);
        serve(executor::isComplete);
        return result[0];
    }
}
