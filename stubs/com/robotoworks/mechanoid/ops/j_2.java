// Stand-in for Mechanoid's OperationService: the Android Service that hands each started request to its
// processor and stops itself when no request is left.
package com.robotoworks.mechanoid.ops;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class j_2 extends Service {
    private h_2 processor;
    private int running;
    private int lastStartId;

    public j_2(boolean enableLogging) {
    }

    protected abstract h_2 b();

    @Override
    public void onCreate() {
        super.onCreate();
        processor = b();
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
        k_2.getInstance().onOperationComplete(intent, result);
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
