/*
 * Sends a user number to BusService under the route-modify-info action. newRouteModifyInfoIntent
 * stores it as the USERNO extra, and execute reads it back into RouteModifyInfoArgs before passing
 * it to the subclass's executeRouteModifyInfo. RouteModifyInfoFactory is registered under this
 * action; it creates a RouteModifyInfoOperation for each run and finds pending requests that share
 * the action and extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

public abstract class RouteModifyInfoOperation2 extends Operation {
  @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
    RouteModifyInfoArgs _args = new RouteModifyInfoArgs();
    Bundle b = request.getIntent().getExtras();
        // An absent USERNO extra gives a null userNo, because Bundle.getString returns null for
        // missing keys.
        _args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        return executeRouteModifyInfo(request, _args);
        }

    protected abstract OperationResult executeRouteModifyInfo(com.robotoworks.mechanoid.ops.OperationContext request, RouteModifyInfoArgs args);

    static class RouteModifyInfoArgs {
          public String userNo;
        }

  public static final Intent newRouteModifyInfoIntent (String userNo) {
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROUTE_MODIFY_INFO");
        intent.setClass(AppContext.getContext(), BusService.class);

        Bundle extras = new Bundle();
            // The key must match the one execute reads, or userNo arrives null.
            extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        intent.putExtras(extras);

        return intent;
    }
static class RouteModifyInfoFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
        return new RouteModifyInfoOperation();
        }

        @Override
        public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
        // Searches for an already pending request with this action and the same extras as the base
        // intent.
        return operationContext.findPendingRequest
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROUTE_MODIFY_INFO", baseIntent.getExtras());
        }
    }
}
