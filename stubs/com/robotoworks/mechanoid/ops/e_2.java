// Stand-in for Mechanoid's OperationContext: what an operation is given when it runs.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

public class e_2 {
    private final Intent intent;

    e_2(Intent intent) {
        this.intent = intent;
    }

    public Intent d() {
        return intent;
    }
}
