// Stand-in for Mechanoid's OperationExecutor: runs one operation intent for a screen under a key and reports
// to its callbacks (OperationExecutorCallbacks). Mode 0 runs only if nothing is pending or done yet; any other mode runs again.
// The saved state is not kept: a new executor starts empty.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Bundle;

public class OperationExecutor {
    private final String key;
    private final OperationExecutorCallbacks callbacks;
    private boolean pending;
    private OperationResult result;

    public OperationExecutor(String key, Bundle savedState, OperationExecutorCallbacks callbacks, boolean enableLogging) {
        this.key = key;
        this.callbacks = callbacks;
    }

    public void execute(int mode, Intent intent) {
        if (mode == 0 && (pending || result != null)) {
            return;
        }
        pending = true;
        result = null;
        OperationServiceBridge.getInstance().execute(intent, this);
        callbacks.onOperationPending(key);
    }

    /** True once the result has come. */
    public boolean isComplete() {
        return result != null;
    }

    void onComplete(OperationResult result) {
        pending = false;
        this.result = result;
        callbacks.onOperationComplete(key, result);
    }
}
