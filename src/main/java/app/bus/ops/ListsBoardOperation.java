package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

/**
 * Reads only the user number for a board list request and forwards it to handle.
 */
public abstract class ListsBoardOperation extends Operation {
    @Override
    public OperationResult execute(OperationContext request) {
        ListsBoardParams params = new ListsBoardParams();
        Bundle args = request.getIntent().getExtras();
        // A missing USERNO extra leaves userNo null.
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            ListsBoardParams params);

    static class ListsBoardParams {
        public String userNo;
    }

    /**
     * Pairs the API_LISTS_BOARD action with ListsBoardOperation2.
     */
    static class ListsBoardFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new ListsBoardOperation2();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BOARD",
                    applicationContext.getExtras());
        }
    }
}
