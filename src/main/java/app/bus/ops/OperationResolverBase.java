package app.bus.ops;

import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.j_2;

public abstract class OperationResolverBase extends com.robotoworks.mechanoid.ops.h_2 {

    public OperationResolverBase(j_2 operationSet, boolean restIfNoOp) {
        super(operationSet, restIfNoOp);
    }
    @Override
    protected b_2 g(String actionType) {
        // A null at any step of this chain throws NullPointerException; nothing here catches it.
        return BusOperationsBase.CONFIG.a().a(actionType).a();
    }
}
