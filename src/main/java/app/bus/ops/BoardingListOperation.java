/*
 * Reads the user number, cert key and installation id from a request intent's extras into a
 * BoardingListParams holder and hands it to the subclass's handle method, so subclasses never read
 * the bundle themselves. The nested factory lets the operation service create an
 * AnsimBoardingListOperation for each run. On reconnect, the factory finds a pending request with
 * the boarding-list action whose extras match the given intent's extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.BaseBundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

public abstract class BoardingListOperation extends Operation {
    @Override
    public OperationResult execute(OperationContext request) {
        BoardingListParams params = new BoardingListParams();
        // A key missing from the bundle leaves its field null; an intent with no extras makes
        // getExtras() return null, and the next line then throws NullPointerException.
        BaseBundle args = request.getIntent().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.certKey = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
        params.installationId = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.INSTALLATION_ID");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            BoardingListParams params);

    static class BoardingListParams {
        public String userNo;
        public String certKey;
        public String installationId;
    }

    static class BoardingListFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new AnsimBoardingListOperation();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_BOARDING_LIST",
                    applicationContext.getExtras());
        }
    }
}
