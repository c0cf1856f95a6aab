/*
 * Sends the user's number, cert key and a latitude and longitude to the nearby stop request, and
 * returns the stops it gets in the result bundle. A failed result or a null list leaves the bundle
 * empty, but the operation still reports ok. Only a ServiceException becomes an error result.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.GeoNearBusStopRequest;
import api.GeoNearBusStopResult;
import logging.AppLog;
import http.Call;
import http.ServiceException;

import java.util.ArrayList;

/**
 * Fetches the user's stops nearest to a position and hands them back under "geo_near_bus_stop".
 */
public class GeoNearBusStopOperation2 extends GeoNearBusStopOperation {
    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, GeoNearBusStopParams args) {
        ApiConfig api = MyApplication.getAppComponent();
        try {
            GeoNearBusStopRequest req = new GeoNearBusStopRequest();
            req.setUserNo(args.userNo);
            req.setCertKey(args.certKey);
            req.setLat(args.lat);
            req.setLon(args.lon);
            // execute must run before parse, which reads the fetched reply.
            Call<GeoNearBusStopResult> call = api.geoNearBusStop(req);
            call.execute();
            GeoNearBusStopResult result = call.parse();

            // The bundle is returned on both branches, so a missing "geo_near_bus_stop" key means
            // the reply carried no list.
            Bundle _bundle = new Bundle();
            if (result.getResult() && result.getBusStops() != null) {
                // The list is copied into an ArrayList because putParcelableArrayList requires
                // that type.
                _bundle.putParcelableArrayList("geo_near_bus_stop", new ArrayList<>(result.getBusStops()));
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
