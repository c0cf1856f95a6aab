package app.map;

import android.content.Context;
import android.content.Intent;

import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;
import com.renrarex.android.eldavo.busline.BusLineAtlanMapActivity;
import com.renrarex.android.eldavo.model.Finepoint;
import com.renrarex.android.eldavo.model.FinepointResult;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;

import org.joda.time.LocalDate;

import java.util.List;
import java.util.function.Consumer;

import app.bus.ops.BusStopListOperation;
import app.bus.ops.CarLocationOperation;
import app.bus.ops.RotateRouteLocationOperation2;
import app.bus.ops.RouteListOperation;
import app.bus.ops.RunStatusDetailOperation2;
import app.bus.ops.StopListsOperation;
import logging.AppLog;
import rest.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map screens' data: each load runs one BusService operation (its result comes back on the main
 * thread, the tables it fills updated) or, for the path, the finepoint call of the car's trail.
 */
public class BusDataRepository {
    private final Context context;

    public BusDataRepository(Context context) {
        this.context = context;
    }

    private void run(String key, Intent intent, Consumer<OperationResult> callback) {
        new OperationExecutor(key, null, new OperationExecutorCallbacks() {
            @Override
            public boolean onOperationComplete(String k, OperationResult result) {
                callback.accept(result);
                return true;
            }

            @Override
            public void onOperationPending(String k) {
            }
        }, false).execute(0, intent);
    }

    /** Every stop of the user's routes, under "busStop_lists". */
    public void loadRoute(String userNo, Consumer<OperationResult> callback) {
        run("OP_GET_BUSSTOP_LISTS", StopListsOperation.stopListsIntent(userNo), callback);
    }

    /** The circular route's path into TBL_ROTATE_ROUTE_LOCATION. */
    public void loadRouteStop(String userNo, String routeNo, Consumer<OperationResult> callback) {
        run("OP_ROTATE_ROUTE_LOCATION", RotateRouteLocationOperation2.newRotateRouteLocationIntent(userNo, routeNo), callback);
    }

    /** The route's stops into TBL_BUS_STOP. */
    public void loadStationInfo(String userNo, String routeNo, Consumer<OperationResult> callback) {
        run("OP_GET_LISTS_BUSSTOP", BusStopListOperation.newBusStopListIntent(userNo, routeNo), callback);
    }

    /** The routes passing a stop, under "lists_route". */
    public void loadById(String userNo, long busStopNo, Consumer<OperationResult> callback) {
        run("OP_GET_LISTS_ROUTE", RouteListOperation.newRouteListDetailIntent(userNo, busStopNo), callback);
    }

    /** The car's run state into TBL_RUN_STATE. */
    public void loadRouteSegment(String userNo, String routeNo, String carNo, Consumer<OperationResult> callback) {
        run("OP_RUN_STATUS_DETAIL", RunStatusDetailOperation2.newRunStatusDetailIntent(userNo, routeNo, carNo), callback);
    }

    /** Where the route's cars are, under "car_location". */
    public void loadStopRoutes(String userNo, String routeNo, Consumer<OperationResult> callback) {
        run("OP_CAR_LOCATION", CarLocationOperation.carLocationIntent(userNo, routeNo), callback);
    }

    /**
     * The car's trail of today over the run: from five minutes before the route's start (or before
     * the first stop event, if earlier) to now while running (an hour past the route's end once that has passed),
     * five minutes past the last event once ended, else an hour past the end. The callback gets the
     * points on the main thread, or null when the call fails or the window holds none.
     */
    public void loadPath(String ubiCarNo, List<TBLBUSSTOPRecord> busStops, TBLBUSROUTERecord busRoute,
                         TBLRUNSTATERecord runState, Consumer<List<Finepoint>> callback) {
        ApiService.getFinepoints(ubiCarNo, new LocalDate().toString("yyyy-MM-dd"),
                BusLineAtlanMapActivity.computeStartTime(busRoute, busStops),
                BusLineAtlanMapActivity.computeEndTime(busRoute, runState), new Callback<FinepointResult>() {
                    @Override
                    public void onResponse(Call<FinepointResult> call, Response<FinepointResult> response) {
                        FinepointResult body = response.body();
                        List<Finepoint> list = body != null && body.isResult() ? body.getList() : null;
                        List<Finepoint> points = list != null && list.isEmpty() ? null : list;
                        callback.accept(points);
                    }

                    @Override
                    public void onFailure(Call<FinepointResult> call, Throwable t) {
                        AppLog.e(t, "[loadPath] finepoints");
                        callback.accept(null);
                    }
                });
    }
}
