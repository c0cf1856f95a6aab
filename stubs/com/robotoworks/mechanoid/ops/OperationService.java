// Stand-in for Mechanoid's OperationService: the Android Service that hands each started request to its
// processor and stops itself when no request is left.
package com.robotoworks.mechanoid.ops;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class OperationService extends Service {
    private OperationProcessor processor;
    private int running;
    private int lastStartId;

    public OperationService(boolean enableLogging) {
    }

    protected abstract OperationProcessor createProcessor();

    @Override
    public void onCreate() {
        super.onCreate();
        processor = createProcessor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running++;
        lastStartId = startId;
        processor.execute(intent);
        return START_NOT_STICKY;
    }

    /** Runs on the main thread once an operation has its result. */
    void onOperationComplete(Intent intent, OperationResult result) {
        OperationServiceBridge.getInstance().onOperationComplete(intent, result);
        if (--running == 0) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        processor.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
