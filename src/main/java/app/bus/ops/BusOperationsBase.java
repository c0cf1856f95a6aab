/*
 * Service base that runs its operations through a BusStopListOperationHandler and exposes CONFIG.
 * OperationResolverBase reads CONFIG's registry to map action strings to operations.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class BusOperationsBase extends OperationService {
	public BusOperationsBase(boolean parallel) {
		super(parallel);
	}
    @Override
	protected OperationProcessor createProcessor() {
		return new BusStopListOperationHandler(this);
	}
	public final static OperationServiceConfiguration CONFIG = new StopsOperation();
}
