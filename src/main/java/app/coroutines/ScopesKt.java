/*
 * Static forwarding layer for work handles and execution contexts. Job lookup, cancellation,
 * dispose handles and activity checks go to WorkSupport, while future cancellation goes to
 * FutureSupport. Each method only passes its arguments on and returns any result unchanged. The
 * class keeps no state.
 */
package app.coroutines;

import continuation.ExecutionContext;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class ScopesKt {
    public static final CompletableWork getJobOf(WorkHandle handle) {
        return WorkSupport.getJobOf(handle);
    }

    /**
     * The int mask and Object marker are passed to WorkSupport as given; this class does not
     * interpret them.
     */
    public static void cancelWithMessage$default(WorkHandle handle, String message, Throwable cause, int mask, Object marker) {
        WorkSupport.cancelWithMessage$default(handle, message, cause, mask, marker);
    }

    public static void cancelContext$default(ExecutionContext context, CancellationException cause, int mask, Object marker) {
        WorkSupport.cancelContext$default(context, cause, mask, marker);
    }

    public static final void cancelWithMessage(WorkHandle handle, String message, Throwable cause) {
        WorkSupport.cancelWithMessage(handle, message, cause);
    }

    public static final void cancelContext(ExecutionContext context, CancellationException cause) {
        WorkSupport.cancelContext(context, cause);
    }

    /**
     * This is the only method that delegates to FutureSupport rather than WorkSupport. It links
     * the callback's cancellation to the given Future there.
     */
    public static final void cancelFutureOnCancellation(CancellableCallback<?> callback, Future<?> future) {
        FutureSupport.cancelFutureOnCancellation(callback, future);
    }

    public static CompletableWork getJobOf$default(WorkHandle handle, int mask, Object marker) {
        return WorkSupport.getJobOf$default(handle, mask, marker);
    }

    /**
     * Returns whatever DisposeHandle WorkSupport produces from combining the handle with the
     * disposable. It may or may not be the argument itself.
     */
    public static final DisposeHandle plusElement(WorkHandle handle, DisposeHandle disposable) {
        return WorkSupport.plusElement(handle, disposable);
    }

    public static final void ensureActive(WorkHandle handle) {
        WorkSupport.ensureActive(handle);
    }

    /**
     * Declared void, so callers get nothing back from this lookup. Any effect comes from
     * WorkSupport.jobOfContext alone.
     */
    public static final void jobOfContext(ExecutionContext context) {
        WorkSupport.jobOfContext(context);
    }

    public static final WorkHandle scopeOfContext(ExecutionContext context) {
        return WorkSupport.scopeOfContext(context);
    }

    public static final boolean isContextActive(ExecutionContext context) {
        return WorkSupport.isContextActive(context);
    }
}
