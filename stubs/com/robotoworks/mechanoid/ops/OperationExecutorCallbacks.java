// Stand-in for Mechanoid's OperationExecutorCallbacks: a screen's handlers for its operations' results.
package com.robotoworks.mechanoid.ops;

public interface OperationExecutorCallbacks {
    boolean onOperationComplete(String key, OperationResult result);

    void onOperationPending(String key);
}
