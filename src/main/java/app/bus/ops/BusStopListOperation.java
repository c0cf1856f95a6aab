/*
 * Packs a user number and a route number into an intent aimed at BusService under the
 * bus-stop-list action. On the service side, execute unpacks the same extras into BusStopListArgs
 * and passes them to a subclass's executeBusStopList. The keys written in newBusStopListIntent and
 * read in execute must match exactly, or the args arrive null. BusStopListFactory is registered
 * under the same action string and creates a BusStopListOperationImpl for each run.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

public abstract class BusStopListOperation extends Operation {
  @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
    BusStopListArgs _args = new BusStopListArgs();
    // A Bundle returns null from getString for a missing key, so an absent extra leaves that field
    // null.
    Bundle b = request.getIntent().getExtras();
    _args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
    _args.routeNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO");
    return executeBusStopList(request, _args);
        }

    protected abstract OperationResult executeBusStopList(com.robotoworks.mechanoid.ops.OperationContext request, BusStopListArgs args);

    static class BusStopListArgs {
          public String userNo;
      public String routeNo; }

  public static final Intent newBusStopListIntent (String userNo, String routeNo) {
    Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BUS_STOP");
    // setClass with the application context from AppContext makes the intent explicit to
    // BusService.
    intent.setClass(AppContext.getContext(), BusService.class);

    Bundle extras = new Bundle();
    extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
    extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO", routeNo);
    intent.putExtras(extras);

    return intent;
  }
static class BusStopListFactory extends OperationConfiguration {
  @Override
  public Operation createOperation() {
    return new BusStopListOperationImpl();
  }

  @Override
  public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
    // Looks for an already pending request that has this action and the same extras as the base
    // intent.
    return operationContext.findPendingRequest
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BUS_STOP", baseIntent.getExtras());
  }
}



		}
