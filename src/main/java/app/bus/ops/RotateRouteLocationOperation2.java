/*
 * Carries a user number and a route number to BusService under the rotate-route-location action.
 * newRotateRouteLocationIntent writes both as extras, and execute reads the same keys into
 * RotateRouteLocationArgs before calling the subclass's executeRotateRouteLocation.
 * RotateRouteLocationFactory is registered under that action; it creates a
 * RotateRouteLocationOperation for each run and finds pending requests by action and extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

public abstract class RotateRouteLocationOperation2 extends Operation {
  @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
        RotateRouteLocationArgs _args = new RotateRouteLocationArgs();
        Bundle b = request.getIntent().getExtras();
        // A missing USERNO or ROUTENO extra leaves the field null, because Bundle.getString
        // returns null for absent keys.
        _args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        _args.routeNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO");
        return executeRotateRouteLocation(request, _args);
        }

    protected abstract OperationResult executeRotateRouteLocation(com.robotoworks.mechanoid.ops.OperationContext request, RotateRouteLocationArgs args);

    static class RotateRouteLocationArgs {
          public String userNo;
      public String routeNo; }

  /**
   * The USERNO and ROUTENO keys here must match the ones execute reads; the bus-stop-list intent
   * uses the same two key names.
   */
  public static final Intent newRotateRouteLocationIntent (String userNo, String routeNo) {
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROTATE_ROUTE_LOCATION");
        intent.setClass(AppContext.getContext(), BusService.class);

        Bundle extras = new Bundle();
        extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO", routeNo);
        intent.putExtras(extras);

        return intent;
    }
static class RotateRouteLocationFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
        return new RotateRouteLocationOperation();
        }

        @Override
        public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
        // Searches for an already pending request with this action and the same extras as the base
        // intent.
        return operationContext.findPendingRequest
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROTATE_ROUTE_LOCATION", baseIntent.getExtras());
        }
    }
}
