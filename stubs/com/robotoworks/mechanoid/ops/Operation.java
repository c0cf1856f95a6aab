// Stand-in for Robotoworks Mechanoid's ops Operation (not served by any registry): one job run by the service.
package com.robotoworks.mechanoid.ops;

public abstract class Operation {
    public abstract OperationResult execute(OperationContext context);
}
