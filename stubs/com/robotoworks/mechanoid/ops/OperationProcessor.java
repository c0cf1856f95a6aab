// Stand-in for Mechanoid's OperationProcessor: runs the service's operations one at a time on a worker thread
// and posts each result back to the main thread.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public abstract class OperationProcessor {
    private final OperationService service;
    private final HandlerThread worker = new HandlerThread("worker", Process.THREAD_PRIORITY_BACKGROUND);
    private final Handler workerHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OperationProcessor(OperationService service, boolean enableLogging) {
        this.service = service;
        worker.start();
        workerHandler = new Handler(worker.getLooper());
    }

    /** Makes the operation for an action. */
    protected abstract Operation createOperation(String action);

    void execute(final Intent intent) {
        workerHandler.post(() -> {
            OperationResult result;
            try {
                result = createOperation(intent.getAction()).execute(new OperationContext(intent));
            } catch (RuntimeException e) {
                result = OperationResult.error(e);
            }
            final OperationResult done = result;
            mainHandler.post(() -> service.onOperationComplete(intent, done));
        });
    }

    void quit() {
        worker.quitSafely();
    }
}
