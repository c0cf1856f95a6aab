/*
 * Static forwarding layer for coroutine builders: async, launch and withContext go to
 * ListRoutesBase, and runBlocking goes to BlockingSupport. Every method passes its arguments
 * through unchanged and returns what the delegate returns. The class keeps no state, so calls can
 * come in any order.
 */
package app.coroutines;

import base.UnitValue;
import continuation.ExecutionContext;
import continuation.Resumable;
import functions.BinaryFunction;

public final class CoroutineBuildersKt {
    /**
     * The $default variants take an int mask and an Object marker next to the normal arguments.
     * They are handed to the delegate untouched; nothing here reads them.
     */
    public static PendingResult async$default(WorkScope scope, ExecutionContext context, StartMode start, BinaryFunction block, int mask, Object marker) {
        return ListRoutesBase.async$default(scope, context, start, block, mask, marker);
    }

    public static WorkHandle launch$default(WorkScope scope, ExecutionContext context, StartMode start, BinaryFunction block, int mask, Object marker) {
        return ListRoutesBase.launch$default(scope, context, start, block, mask, marker);
    }

    public static final <T> PendingResult<T> async(WorkScope scope, ExecutionContext context, StartMode start, BinaryFunction<? super WorkScope, ? super Resumable<? super T>, ? extends Object> block) {
        return ListRoutesBase.async(scope, context, start, block);
    }

    public static final WorkHandle launch(WorkScope scope, ExecutionContext context, StartMode start, BinaryFunction<? super WorkScope, ? super Resumable<? super UnitValue>, ? extends Object> block) {
        return ListRoutesBase.launch(scope, context, start, block);
    }

    /**
     * InterruptedException is not caught here. It comes up from BlockingSupport to the caller.
     */
    public static Object runBlocking$default(ExecutionContext context, BinaryFunction block, int mask, Object marker) throws InterruptedException {
        return BlockingSupport.runBlocking$default(context, block, mask, marker);
    }

    public static final <T> T runBlocking(ExecutionContext context, BinaryFunction<? super WorkScope, ? super Resumable<? super T>, ? extends Object> block) throws InterruptedException {
        return BlockingSupport.runBlocking(context, block);
    }

    /**
     * Unlike the other builders, this one also takes the caller's Resumable and declares an Object
     * return, not T. That value comes straight from ListRoutesBase.withContext.
     */
    public static final <T> Object withContext(ExecutionContext context, BinaryFunction<? super WorkScope, ? super Resumable<? super T>, ? extends Object> block, Resumable<? super T> continuation) {
        return ListRoutesBase.withContext(context, block, continuation);
    }
}
