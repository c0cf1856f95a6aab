package app.bus.ops;

import com.robotoworks.mechanoid.ops.j_2;

// Operation Resolver
public class BusStopListOperationHandler extends OperationResolverBase {
    /**
     * Always passes false for restIfNoOp; callers cannot choose this value.
     */
    public BusStopListOperationHandler(j_2 operationSet) {
        super(operationSet, false);
    }
}
