package app.bus.ops;

import com.robotoworks.mechanoid.ops.h_2;
import com.robotoworks.mechanoid.ops.j_2;
import com.robotoworks.mechanoid.ops.l_2;

public abstract class BusOperationsBase extends j_2 {
	public BusOperationsBase(boolean parallel) {
		super(parallel);
	}
    /**
     * Every operation set built from this base resolves through BusStopListOperationHandler.
     */
    @Override
	protected h_2 b() {
		return new BusStopListOperationHandler(this);
	}
	public final static l_2 CONFIG = new StopsOperation();
}
