// Stand-in for Mechanoid's OperationResult: a success with its data, or an error.
package com.robotoworks.mechanoid.ops;

import android.os.Bundle;

public class OperationResult {
    private final boolean ok;
    private final Bundle data;
    private final Throwable error;

    private OperationResult(boolean ok, Bundle data, Throwable error) {
        this.ok = ok;
        this.data = data;
        this.error = error;
    }

    public static OperationResult ok(Bundle data) {
        return new OperationResult(true, data, null);
    }

    public static OperationResult ok() {
        return ok(new Bundle());
    }

    public static OperationResult error(Throwable error) {
        return new OperationResult(false, new Bundle(), error);
    }

    public boolean isOk() {
        return ok;
    }

    public Bundle getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
