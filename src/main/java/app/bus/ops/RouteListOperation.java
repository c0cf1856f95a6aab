/*
 * Builds route-list requests for BusService in two forms under one action. newRouteListIntent
 * carries only the user number, while newRouteListDetailIntent adds a bus stop number and a
 * response-type marker. execute always reads the user number, but reads the stop number and
 * response type only when that marker equals the pass-lists value. A subclass's executeRouteList
 * can therefore tell the two forms apart by a null responseType. RouteListFactory creates a
 * ListRoutesOperation for the action.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

public abstract class RouteListOperation extends Operation {

    @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
        RouteListArgs args = new RouteListArgs();
        Bundle b = request.getIntent().getExtras();
        args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        // The null check comes before equals because plain route-list intents never carry this
        // extra.
        if(b.getString("EXTRA_LISTS_ROUTES_RESPONSE_TYPE") != null) {
            if (b.getString("EXTRA_LISTS_ROUTES_RESPONSE_TYPE").equals("com.renrarex.android.eldavo.mech.ops.BusService.extras.EXTRA_TYPE_PASS_LISTS_ROUTES")) {
                // Without the marker, busStopNo stays 0 and responseType stays null. For example,
                // newRouteListIntent("7") yields userNo "7", 0 and null, while
                // newRouteListDetailIntent("7", 42) yields busStopNo 42 and the pass-lists marker.
                args.busStopNo = b.getLong("com.renrarex.android.eldavo.mech.ops.BusService.extras.BUS_STOP_NO");
                args.responseType = b.getString("EXTRA_LISTS_ROUTES_RESPONSE_TYPE");
            }
        }

        return executeRouteList(request, args);
    }

    protected abstract OperationResult executeRouteList(com.robotoworks.mechanoid.ops.OperationContext request, RouteListArgs args);

    static class RouteListArgs {
        public String userNo;
        public long busStopNo;
        public String responseType;

    }

    public static final Intent newRouteListIntent(String userNo) {
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_ROUTE");
        intent.setClass(AppContext.getContext(), BusService.class);

        Bundle extras = new Bundle();
        extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        intent.putExtras(extras);

        return intent;
    }
    public static final Intent newRouteListDetailIntent(String userNo, long busStopNo) {
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_ROUTE");
        intent.setClass(AppContext.getContext(), BusService.class);

        Bundle extras = new Bundle();
        extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        extras.putLong("com.renrarex.android.eldavo.mech.ops.BusService.extras.BUS_STOP_NO", busStopNo);
        // execute reads this extra by the same bare key name and compares it to this exact value,
        // so the two places must stay in step.
        extras.putString("EXTRA_LISTS_ROUTES_RESPONSE_TYPE", "com.renrarex.android.eldavo.mech.ops.BusService.extras.EXTRA_TYPE_PASS_LISTS_ROUTES");
        intent.putExtras(extras);

        return intent;
    }

    static class RouteListFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new ListRoutesOperation();
        }

        @Override
        public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
            // Both intent forms share this action, so both reach this factory and the same
            // operation class.
            return operationContext.findPendingRequest
                ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_ROUTE", baseIntent.getExtras());
        }
    }
}
