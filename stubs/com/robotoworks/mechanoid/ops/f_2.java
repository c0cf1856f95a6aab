// Stand-in for Mechanoid's OperationExecutorCallbacks: d = onOperationComplete, n = onOperationPending.
package com.robotoworks.mechanoid.ops;

public interface f_2 {
    boolean d(String key, OperationResult result);

    void n(String key);
}
