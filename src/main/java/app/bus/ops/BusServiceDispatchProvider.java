/*
 * Service configuration that creates one BoardListOperation per instance and returns that same
 * registry from every getOperationConfigurationRegistry call.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class BusServiceDispatchProvider extends OperationServiceConfiguration {
  private OperationConfigurationRegistry operationFactory = new BoardListOperation();

  @Override
  public OperationConfigurationRegistry getOperationConfigurationRegistry() {
    return operationFactory;
  }
}
