// Stand-in for Mechanoid's OperationContext: what an operation is given when it runs.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

public class OperationContext {
    private final Intent intent;

    OperationContext(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
