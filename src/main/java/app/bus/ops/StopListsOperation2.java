/*
 * Requests every stop of the user's routes and returns them in the result bundle. A failed result
 * or a null list leaves the bundle empty but still reports ok, and only a ServiceException becomes
 * an error result.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.BusStopListsRequest;
import api.BusStopListsResult;
import logging.AppLog;
import http.Call;
import http.ServiceException;

import java.util.ArrayList;

/**
 * Fetches every stop of the user's routes and hands them back under "busStop_lists".
 */
public class StopListsOperation2 extends StopListsOperation {
    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, StopListsParams args) {
        ApiConfig api = MyApplication.getAppComponent();
        try {
            BusStopListsRequest req = new BusStopListsRequest();
            req.setUserNo(args.userNo);
            // The request carries only the user number, so the reply covers all of that user's
            // routes.
            Call<BusStopListsResult> call = api.busStopLists(req);
            call.execute();
            BusStopListsResult result = call.parse();

            // The bundle is returned on both branches; a missing "busStop_lists" key means no list
            // came back.
            Bundle _bundle = new Bundle();
            if (result.getResult() && result.getBusStops() != null) {
                // The list is copied into an ArrayList because putParcelableArrayList requires
                // that type.
                _bundle.putParcelableArrayList("busStop_lists", new ArrayList<>(result.getBusStops()));
            } else {
                AppLog.error("[onExecute] result: %s,   list==null", result.getResult());
            }
            return OperationResult.ok(_bundle);
        } catch (ServiceException e) {
            AppLog.error("[onExecute] ServiceException: %s", e.getMessage());
            return OperationResult.error(e);
        }
    }
}
