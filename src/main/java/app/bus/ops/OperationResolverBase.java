/*
 * Processor that resolves each action string through the registry held by BusOperationsBase.CONFIG
 * and asks the matching factory for a fresh operation.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationService;

public abstract class OperationResolverBase extends com.robotoworks.mechanoid.ops.OperationProcessor {

    public OperationResolverBase(OperationService operationSet, boolean restIfNoOp) {
        super(operationSet, restIfNoOp);
    }
    @Override
    protected Operation createOperation(String actionType) {
        // The action must be registered in that registry, because the lookup result is used
        // directly with no null check.
        return BusOperationsBase.CONFIG.getOperationConfigurationRegistry().getConfiguration(actionType).createOperation();
    }
}
