package app.bus.ops;

import com.robotoworks.mechanoid.ops.d_2;
import com.robotoworks.mechanoid.ops.l_2;

public abstract class BusServiceDispatchProvider extends l_2 {
  /**
   * One factory instance is created per provider and returned on every call.
   */
  private d_2 operationFactory = new BoardListOperation();

  @Override
  public d_2 a() {
    return operationFactory;
  }
}
