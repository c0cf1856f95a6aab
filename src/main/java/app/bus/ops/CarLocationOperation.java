/*
 * Builds and parses the car-location request. carLocationIntent packs a user number and a route
 * number under fixed extra keys into an intent aimed at BusService, and execute reads the same two
 * keys back into CarLocationParams before calling the subclass's handle. The key strings in both
 * methods must stay identical, or the fields arrive null. The nested factory supplies a
 * CarLocationOperation2 instance and, on reconnect, matches a pending request by the car-location
 * action and the given intent's extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;
import com.renrarex.android.eldavo.mech.ops.BusService;

import core.AppContext;

public abstract class CarLocationOperation extends Operation {
    public static final Intent carLocationIntent(String userNo, String routeNo) {
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_CAR_LOCATION");
        // Binding the intent to BusService by class, on top of its action, makes it an explicit
        // intent for that service.
        intent.setClass(AppContext.getContext(), BusService.class);
        Bundle args = new Bundle();
        args.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        args.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO", routeNo);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext request) {
        CarLocationParams params = new CarLocationParams();
        Bundle args = request.getIntent().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.routeNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            CarLocationParams params);

    static class CarLocationParams {
        public String userNo;
        public String routeNo;
    }

    static class CarLocationFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new CarLocationOperation2();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_CAR_LOCATION",
                    applicationContext.getExtras());
        }
    }
}
