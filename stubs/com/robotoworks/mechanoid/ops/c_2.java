// Stand-in for Mechanoid's OperationConfiguration: makes the operation for one action and finds a pending twin.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

public abstract class c_2 {
    public abstract b_2 a();

    /** Returns the pending request that does the same work as intent, or null. */
    public abstract Intent b(k_2 bridge, Intent intent);
}
