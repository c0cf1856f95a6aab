package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.c_2;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

/**
 * Base for the route modify info operation; userNo is its only argument.
 */
public abstract class RouteModifyInfoOperation2 extends b_2 {
  @Override
        public OperationResult a(com.robotoworks.mechanoid.ops.e_2 request) {
    RouteModifyInfoArgs _args = new RouteModifyInfoArgs();
    Bundle b = request.d().getExtras();
        // Reads the same key that newRouteModifyInfoIntent writes. Renaming either side leaves
        // userNo null without any error.
        _args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        return executeRouteModifyInfo(request, _args);
        }

    protected abstract OperationResult executeRouteModifyInfo(com.robotoworks.mechanoid.ops.e_2 request, RouteModifyInfoArgs args);

    static class RouteModifyInfoArgs {
          public String userNo;
        }

  /**
   * Targets BusService explicitly; the action string must match the registry entry for
   * RouteModifyInfoFactory.
   */
  public static final Intent newRouteModifyInfoIntent (String userNo) {
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROUTE_MODIFY_INFO");
        intent.setClass(AppContext.getContext(), BusService.class);

        Bundle extras = new Bundle();
            extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        intent.putExtras(extras);

        return intent;
    }
static class RouteModifyInfoFactory extends c_2 {
        @Override
        public b_2 a() {
        return new RouteModifyInfoOperation();
        }

        @Override
        public Intent b(com.robotoworks.mechanoid.ops.k_2 operationContext, Intent baseIntent) {
        return operationContext.e
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROUTE_MODIFY_INFO", baseIntent.getExtras());
        }
    }
}
