/*
 * Subclass of BusOperationsBase whose only code passes false to the parent constructor.
 */
package com.renrarex.android.eldavo.mech.ops;

import app.bus.ops.BusOperationsBase;

public class BusService extends BusOperationsBase {

  public BusService() {
    super(false);
  }
}
