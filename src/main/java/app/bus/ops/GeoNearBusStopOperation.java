/*
 * Turns a near-bus-stop request intent into GeoNearBusStopParams and hands them to the subclass's
 * handle. The user number and cert key are read as strings, and the latitude and longitude as
 * doubles. The nested factory creates a GeoNearBusStopOperation2 and, on reconnect, locates a
 * pending request by the near-bus-stop action and the given intent's extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.BaseBundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

public abstract class GeoNearBusStopOperation extends Operation {
    @Override
    public OperationResult execute(OperationContext request) {
        GeoNearBusStopParams params = new GeoNearBusStopParams();
        BaseBundle args = request.getIntent().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.certKey = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
        // getDouble returns 0.0 when the key is missing or holds a value that is not a Double. An
        // absent coordinate, or one stored as a String or float, therefore reaches handle as 0.0
        // instead of failing.
        params.lat = args.getDouble("com.renrarex.android.eldavo.mech.ops.BusService.extras.LAT");
        params.lon = args.getDouble("com.renrarex.android.eldavo.mech.ops.BusService.extras.LON");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            GeoNearBusStopParams params);

    static class GeoNearBusStopParams {
        public String userNo;
        public String certKey;
        public double lat;
        public double lon;
    }

    static class GeoNearBusStopFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new GeoNearBusStopOperation2();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_GEO_NEAR_BUS_STOP",
                    applicationContext.getExtras());
        }
    }
}
