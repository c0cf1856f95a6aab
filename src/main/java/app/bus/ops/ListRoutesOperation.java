/*
 * Fetches the route list for a user from the API, then either returns it to the caller or stores
 * it locally, depending on the request's response type. When the response type equals the
 * pass-lists-routes marker, the bus stop number is added to the request and the routes come back
 * in the result bundle under lists_route. Otherwise the routes are written through
 * BusDBContentProvider and an empty bundle is returned.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.renrarex.android.eldavo.mech.net.Route;

import api.ApiConfig;
import api.RouteListRequest;
import api.RouteListResult;
import http.Call;
import logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ListRoutesOperation extends RouteListOperation {
    @Override
    protected OperationResult executeRouteList(
            OperationContext request,
            RouteListArgs args) {

        ApiConfig api = MyApplication.getAppComponent();
        try {
            RouteListRequest param = new RouteListRequest();
            param.setUserNo(args.userNo);
            if (args.responseType != null
                    && args.responseType.equals("com.renrarex.android.eldavo.mech.ops.BusService.extras.EXTRA_TYPE_PASS_LISTS_ROUTES")) {
                param.setBusStopNo(args.busStopNo);
            }
            Call<RouteListResult> call = api.listRoutes(param);

            // execute() sends the request and parse() converts the reply. An exception thrown by
            // either lands in the catch and yields error(e).
            call.execute();
            RouteListResult result = call.parse();

            // A false result or a null route list only logs. Control then falls through to the
            // final ok() with no data, so callers see success either way.
            if (result.getResult() && result.getRoutes() != null) {
                Bundle args1 = new Bundle();
                if (args.responseType != null
                        && args.responseType.equals("com.renrarex.android.eldavo.mech.ops.BusService.extras.EXTRA_TYPE_PASS_LISTS_ROUTES")) {
                    param.setBusStopNo(args.busStopNo);
                    args1.putParcelableArrayList("lists_route", new ArrayList<>(result.getRoutes()));
                } else {
                    insertRoutes(result.getRoutes(), args.userNo);
                }
                return OperationResult.ok(args1);
            } else {
                AppLog.e("[onExecute] result: %s,   list==null", result.getResult());
            }
        } catch (Exception e) {
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
        return OperationResult.ok();
    }

    private void insertRoutes(List<Route> list, String userNo) {
        BusDBContentProvider.insertRoute(list, userNo);
    }
}
