/*
 * Sends the car location request for one user and route and returns the locations in the result
 * bundle. A successful reply with a list fills the bundle; otherwise the bundle stays empty but
 * the result is still ok. Only ServiceException is turned into an error result.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.CarLocationRequest;
import api.CarLocationResult;
import logging.AppLog;
import http.Call;
import http.ServiceException;

import java.util.ArrayList;

/**
 * Fetches where the cars of one route are now and hands them back under "car_location".
 */
public class CarLocationOperation2 extends CarLocationOperation {
    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, CarLocationParams args) {
        ApiConfig api = MyApplication.getAppComponent();
        try {
            CarLocationRequest req = new CarLocationRequest();
            req.setUserNo(args.userNo);
            req.setRouteNo(args.routeNo);
            Call<CarLocationResult> call = api.carLocation(req);
            call.execute();
            CarLocationResult result = call.parse();

            // The bundle is returned even when nothing was put in it, so callers must allow for a
            // missing "car_location" key.
            Bundle _bundle = new Bundle();
            if (result.getResult() && result.getCarLocations() != null) {
                // putParcelableArrayList takes an ArrayList, so the reply's list is copied into
                // one.
                _bundle.putParcelableArrayList("car_location", new ArrayList<>(result.getCarLocations()));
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
