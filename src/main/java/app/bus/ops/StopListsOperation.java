/*
 * Builds and decodes the bus-stop-lists request, which carries only a user number. stopListsIntent
 * puts that number under the USERNO extra in an intent addressed to BusService, and execute reads
 * the key back into StopListsParams for the subclass's handle. The nested factory creates a
 * StopListsOperation2 and, on reconnect, finds a pending request by the bus-stop-lists action and
 * the given intent's extras.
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

public abstract class StopListsOperation extends Operation {
    public static final Intent stopListsIntent(String userNo) {
        // This action string must match the one findMatchOnConnect searches for; otherwise a
        // pending request built by this method would not be found again.
        Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_BUS_STOP_LISTS");
        intent.setClass(AppContext.getContext(), BusService.class);
        Bundle args = new Bundle();
        args.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext request) {
        StopListsParams params = new StopListsParams();
        Bundle args = request.getIntent().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            StopListsParams params);

    static class StopListsParams {
        public String userNo;
    }

    static class StopListsFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new StopListsOperation2();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_BUS_STOP_LISTS",
                    applicationContext.getExtras());
        }
    }
}
