package app.bus.ops;

import android.content.Intent;
import android.os.BaseBundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.c_2;
import com.robotoworks.mechanoid.ops.e_2;
import com.robotoworks.mechanoid.ops.k_2;

/**
 * Reads the user, key and position extras from the request and forwards them to handle.
 */
public abstract class GeoNearBusStopOperation extends b_2 {
    @Override
    public OperationResult a(e_2 request) {
        GeoNearBusStopParams params = new GeoNearBusStopParams();
        BaseBundle args = request.d().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.certKey = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
        // getDouble returns 0.0 for a missing key, so an absent position cannot be told apart from
        // a latitude and longitude of 0.0.
        params.lat = args.getDouble("com.renrarex.android.eldavo.mech.ops.BusService.extras.LAT");
        params.lon = args.getDouble("com.renrarex.android.eldavo.mech.ops.BusService.extras.LON");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            e_2 request,
            GeoNearBusStopParams params);

    static class GeoNearBusStopParams {
        public String userNo;
        public String certKey;
        public double lat;
        public double lon;
    }

    /**
     * Pairs the API_GEO_NEAR_BUS_STOP action with GeoNearBusStopOperation2.
     */
    static class GeoNearBusStopFactory extends c_2 {
        @Override
        public b_2 a() {
            return new GeoNearBusStopOperation2();
        }

        @Override
        public Intent b(k_2 args, Intent applicationContext) {
            return args.e(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_GEO_NEAR_BUS_STOP",
                    applicationContext.getExtras());
        }
    }
}
