/*
 * Processor for the bus service that hands the service and false on to OperationResolverBase.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationService;

// Operation Resolver
public class BusStopListOperationHandler extends OperationResolverBase {
    public BusStopListOperationHandler(OperationService operationSet) {
        super(operationSet, false);
    }
}
