package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.c_2;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

/**
 * Base for the bus stop list operation: it copies the request extras into BusStopListArgs and
 * passes them to the subclass. The extra keys must match the ones newBusStopListIntent writes.
 */
public abstract class BusStopListOperation extends b_2 {
  @Override
        public OperationResult a(com.robotoworks.mechanoid.ops.e_2 request) {
    BusStopListArgs _args = new BusStopListArgs();
    Bundle b = request.d().getExtras();
    // A missing extra reads as null, and nothing here rejects it, so executeBusStopList must cope
    // with a null userNo or routeNo.
    _args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
    _args.routeNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO");
    return executeBusStopList(request, _args);
        }

    protected abstract OperationResult executeBusStopList(com.robotoworks.mechanoid.ops.e_2 request, BusStopListArgs args);

    static class BusStopListArgs {
          public String userNo;
      public String routeNo; }

  /**
   * The intent names BusService explicitly, so only that service receives this action.
   */
  public static final Intent newBusStopListIntent (String userNo, String routeNo) {
    Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BUS_STOP");
    intent.setClass(AppContext.getContext(), BusService.class);

    Bundle extras = new Bundle();
    extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
    extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO", routeNo);
    intent.putExtras(extras);

    return intent;
  }
static class BusStopListFactory extends c_2 {
  @Override
  public b_2 a() {
    return new BusStopListOperationImpl();
  }

  @Override
  public Intent b(com.robotoworks.mechanoid.ops.k_2 operationContext, Intent baseIntent) {
    return operationContext.e
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BUS_STOP", baseIntent.getExtras());
  }
}



		}
