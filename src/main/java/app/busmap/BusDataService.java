/*
 * Thin front for BusDataRepository that checks arguments before passing each bus route, stop, path
 * and station query on with its callback. It handles bad input in two ways: loadPath and
 * loadRouteSegment call the callback with null, while every other method returns without ever
 * calling the callback.
 */
package app.busmap;

import android.content.Context;
import android.text.TextUtils;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;
import com.renrarex.android.eldavo.model.Finepoint;

import java.util.List;
import java.util.function.Consumer;

import app.map.BusDataRepository;

public class BusDataService {
    private BusDataRepository service = null;

    public BusDataService(Context context) {
        this.service = new BusDataRepository(context);
    }

    public void loadRoute(String busLineId, Consumer<OperationResult> callback) {
        // Empty id: returns and the callback is never called.
        if (TextUtils.isEmpty(busLineId))
            return;
        service.loadRoute(busLineId, callback);
    }

    public void loadRouteStop(String section, String busLineId, Consumer<OperationResult> callback) {
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(busLineId))
            return;
        service.loadRouteStop(section, busLineId, callback);
    }

    public void loadPath(String section, List<TBLBUSSTOPRecord> busStops, TBLBUSROUTERecord busRoute, TBLRUNSTATERecord runState, Consumer<List<Finepoint>> callback) {
        // All four inputs are required; if any is missing the caller still gets a null result, so
        // it can finish waiting.
        if (TextUtils.isEmpty(section) || null == busStops || null == busRoute || null == runState)
            callback.accept(null);
        else
            service.loadPath(section, busStops, busRoute, runState, callback);
    }


    public void loadStationInfo(String section, String busStop, Consumer<OperationResult> callback) {
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(busStop))
            return;
        service.loadStationInfo(section, busStop, callback);
    }

    public void loadById(String section, long busstopid, Consumer<OperationResult> callback) {
        // -1 is treated as "no stop id", the same as an empty section.
        if (TextUtils.isEmpty(section) || (-1L == busstopid))
            return;
        service.loadById(section, busstopid, callback);
    }

    public void loadRouteSegment(String section, String startStop, String endStop, Consumer<OperationResult> callback) {
        // As in loadPath, invalid input is answered with a null result instead of silence.
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(startStop) || TextUtils.isEmpty(endStop))
            callback.accept(null);
        else
            service.loadRouteSegment(section, startStop, endStop, callback);
    }

    public void loadStopRoutes(String section, String stopName, Consumer<OperationResult> callback) {
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(stopName))
            return;
        service.loadStopRoutes(section, stopName, callback);
    }

}
