/*
 * Runs the stop list request for one route through the app's API client. When the reply succeeds
 * with a list, it writes the stops into the database keyed by the route number. A reply without a
 * list is only logged, and any thrown exception becomes an error result.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;
import com.eldavo.android.mech.db.BusDBContentProvider;

import api.ApiConfig;
import api.BusStopListRequest;
import api.BusStopListResult;
import http.Call;
import logging.AppLog;

/**
 * Fetches the stops of one route and stores them under the route number; callers re-read them from
 * the database.
 */
public class BusStopListOperationImpl extends BusStopListOperation {
    @Override
    protected OperationResult executeBusStopList(
            OperationContext request,
            BusStopListArgs args) {

        ApiConfig api = MyApplication.getAppComponent();
        try {
            BusStopListRequest param = new BusStopListRequest();
            param.setUserNo(args.userNo);
            param.setRouteNo(args.routeNo);
            // The request carries only the user and route numbers.
            Call<BusStopListResult> call = api.listBusStops(param);

            // execute must run before parse, which reads the reply that execute fetched.
            call.execute();
            BusStopListResult result = call.parse();

            // A false result or a null list is only logged, and the method still returns ok, so
            // callers see success with nothing stored.
            if (result.getResult() && result.getBusStops() != null) {
                // Long.parseLong throws NumberFormatException for a non-numeric route number such
                // as "A12". The catch below turns that into an error result.
                BusDBContentProvider.insertBusStop(Long.parseLong(args.routeNo), result.getBusStops());
            } else {
                AppLog.e("[onExecute] result: %s,   list==null", result.getResult());
            }
        } catch (Exception e) {
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
        return OperationResult.ok();
    }
}
