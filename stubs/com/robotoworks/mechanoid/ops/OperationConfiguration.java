// Stand-in for Mechanoid's OperationConfiguration: makes the operation for one action and finds a pending twin.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

public abstract class OperationConfiguration {
    public abstract Operation createOperation();

    /** Returns the pending request that does the same work as intent, or null. */
    public abstract Intent findMatchOnConnect(OperationServiceBridge bridge, Intent intent);
}
