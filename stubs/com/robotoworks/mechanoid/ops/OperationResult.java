// Stand-in for Mechanoid's OperationResult: h = ok(data), g = ok(), a = error, f = isOk, c = getData, d = getError.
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

    public static OperationResult h(Bundle data) {
        return new OperationResult(true, data, null);
    }

    public static OperationResult g() {
        return h(new Bundle());
    }

    public static OperationResult a(Throwable error) {
        return new OperationResult(false, new Bundle(), error);
    }

    public boolean f() {
        return ok;
    }

    public Bundle c() {
        return data;
    }

    public Throwable d() {
        return error;
    }
}
